/*
 * A RecyclerView adapter for a ranked list of today's game records. Each row shows a 1-based rank,
 * an avatar, a nickname, a title, a speed and like and comment totals. onBindViewHolder fills the
 * row through bindItem. It gives the whole row a Top5ItemClickListener and the avatar a
 * Top5ItemLongClickListener, each built from this adapter and the row position.
 */
package com.dalvaro.memoryrace.memory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class GameRecordTop5ListAdapter extends RecyclerView.Adapter<GameRecordTop5ListAdapter.ItemViewHolder> {

    protected Context context;
    protected List<GameRecordToday> items;
    protected OnItemClickListener itemClickListener;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView rankView;
        ImageView iconView;
        TextView nickView;
        TextView speedView;
        TextView titleView;
        TextView likeView;
        TextView commentView;
        View itemRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_rank_num);
            iconView = itemView.findViewById(R.id.iv_icon);
            nickView = itemView.findViewById(R.id.tv_nick_name);
            speedView = itemView.findViewById(R.id.tv_speed);
            titleView = itemView.findViewById(R.id.tv_case_title);
            likeView = itemView.findViewById(R.id.tv_like_num);
            commentView = itemView.findViewById(R.id.tv_comment_num);
            itemRoot = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Set from the constructor's recordType argument.
     */
    private int recordType = 0;

    public GameRecordTop5ListAdapter(Context context, List<GameRecordToday> items, int recordType) {
        this.context = context;
        this.items = items;
        this.recordType = recordType;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        GameRecordToday item = items.get(position);

        bindItem(holder, item, position);
        // The row and the avatar get separate listener objects, each created per bind with the
        // current position.
        holder.itemView.setOnClickListener(new com.dalvaro.memoryrace.memory.adapter.Top5ItemClickListener(this, position));
        holder.iconView.setOnClickListener(new com.dalvaro.memoryrace.memory.adapter.Top5ItemLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_rankings, parent, false));
    }


    protected void bindItem(ItemViewHolder holder, GameRecordToday item, int position) {
        // The rank comes from the list position, so position 0 shows "1". Concatenating with ""
        // passes a String, because setText with a bare int would treat it as a resource id.
        holder.rankView.setText("" + (position + 1));
        String user_url = IconUrl.buildIconUrl(item.getUserId(), item.getIcon_ext());
        // The upload date is always used as the cache signature, so the avatar is fetched again
        // only when that date changes. icon_default covers loading and failure.
        Glide.with(context).load(user_url)
                .placeholder(R.mipmap.icon_default)
                .signature(new ObjectKey(item.getIcon_upload_date()))
                .error(R.mipmap.icon_default).into(holder.iconView);
        holder.nickView.setText(item.getNickName());
        holder.titleView.setText(item.getTitle());

        // A speed of 30 is shown as "30/分钟".
        holder.speedView.setText(item.getSpeed() + "/分钟");
        holder.likeView.setText(item.getLikeTotal());
        holder.commentView.setText(item.getCommentTotal());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
