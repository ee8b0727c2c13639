/*
 * A RecyclerView adapter for one type of ranking record, each row showing an avatar, a nickname,
 * an area record and a per-minute speed. onBindViewHolder fills the row through bindItem. It gives
 * the whole row a OneTypeItemClickListener and the avatar a separate OneTypeItemLongClickListener,
 * each built from this adapter and the row position.
 */
package com.dalvaro.memoryrace.memory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.RRItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class GameRecordOneTypeListAdapter extends RecyclerView.Adapter<GameRecordOneTypeListAdapter.ItemViewHolder> {

    protected Context context;
    protected List<RRItem> items;
    protected OnItemClickListener itemClickListener;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView iconView;
        TextView nickView;
        TextView areaView;
        TextView speedView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_row);
            iconView = itemView.findViewById(R.id.iv_record_avatar);
            nickView = itemView.findViewById(R.id.tv_record_nick_name);
            areaView = itemView.findViewById(R.id.area);
            speedView = itemView.findViewById(R.id.tv_record_speed);
        }
    }

    private int recordType = 0;

    public GameRecordOneTypeListAdapter(Context context, List<RRItem> items) {
        this.context = context;
        this.items = items;
        this.recordType = recordType;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        RRItem item = items.get(position);

        bindItem(holder, item, position);
        // The row and the avatar each get their own listener object. The avatar's listener is
        // registered as an ordinary click listener.
        holder.itemView.setOnClickListener(new com.dalvaro.memoryrace.memory.adapter.OneTypeItemClickListener(this, position));
        holder.iconView.setOnClickListener(new com.dalvaro.memoryrace.memory.adapter.OneTypeItemLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public GameRecordOneTypeListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_ranking_one_row, parent, false));
    }


    protected void bindItem(ItemViewHolder holder, RRItem item, int position) {
        // The numeric user id is turned into a string by concatenating it with "".
        String user_url = IconUrl.buildIconUrl("" + item.getUser_id(), item.getIcon_ext());
        // icon_game_record_avatar_default is shown while the avatar loads and when loading fails.
        Glide.with(context).load(user_url).placeholder(R.mipmap.icon_game_record_avatar_default).error(R.mipmap.icon_game_record_avatar_default).into(holder.iconView);
        holder.nickView.setText(item.getNickName());
        holder.areaView.setText(item.getAreaRecord());
        holder.speedView.setText(item.getSpeed() + "/分钟");
    }

    /**
     * One method for a row click and one for an avatar action. The adapter keeps the
     * implementation given to setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(final GameRecordOneTypeListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
