/*
 * Shows ranking entries (RRItem) in a RecyclerView with avatar, nickname, area record and speed.
 * Each bind attaches an ItemClickListener to the row and a ButtonClickListener to the avatar. Both
 * hold the bound position and call onItemClick or onButtonClick on the adapter's
 * OnItemActionListener when clicked. They skip the call when no listener is set.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.RRItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    protected Context context;
    protected List<RRItem> items;
    protected OnItemActionListener listener;
    private int mode = 0;

    public RankAdapter(Context context, List<RRItem> items) {
        this.context = context;
        this.items = items;
        this.mode = this.mode;
    }

    public void onBindViewHolder(RankAdapter.RankViewHolder holder, int position) {
        this.bindRankItem(holder, this.items.get(position), position);
        // New listeners on every bind keep a recycled holder from reporting a stale position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.avatar.setOnClickListener(new ButtonClickListener(this, position));
    }

    public int getItemCount() {
        // A null item list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    public RankAdapter.RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankAdapter.RankViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_rank_list, parent, false));
    }

    protected void bindRankItem(RankAdapter.RankViewHolder holder, RRItem item, int position) {
        // The numeric user id is turned into a string by concatenation before the URL is built.
        String iconUrl = IconUrl.buildIconUrl(item.getUser_id() + "", item.getIcon_ext());
        // No signature is given here, so Glide's cache key rests on the URL alone.
        Glide.with(this.context).load(iconUrl).placeholder(R.drawable.head_boy_big).error(R.drawable.head_boy_big).into(holder.avatar);

        holder.nameText.setText(item.getNickName());
        holder.areaText.setText(item.getAreaRecord());
        holder.speedText.setText(item.getSpeed() + "/分钟");
    }

    /**
     * Read by the click listener classes at click time, so it may be set after rows are bound.
     */
    public void setListener(RankAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onButtonClick(View view, int position);

        void onItemClick(View view, int position);
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView avatar;
        TextView nameText;
        TextView areaText;
        TextView speedText;

        public RankViewHolder(View view) {
            super(view);
            this.container = (LinearLayout)view.findViewById(R.id.llContainer);
            this.avatar = (ImageView)view.findViewById(R.id.iv_rank_avatar);
            this.nameText = (TextView)view.findViewById(R.id.tv_rank_name);
            this.areaText = (TextView)view.findViewById(R.id.tv_area);
            this.speedText = (TextView)view.findViewById(R.id.tv_rank_speed);
        }
    }
}
