/*
 * A RecyclerView adapter that lists collected entries, each row showing a title, a per-minute
 * speed and a collect date. onCreateViewHolder inflates item_collect_problems, and
 * onBindViewHolder fills the row through bindItem. It also attaches a CollectItemClickListener
 * built from this adapter and the row position; the callback given to setOnItemClickListener is
 * kept in itemClickListener.
 */
package com.dalvaro.memoryrace.memory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.CollectEntity;

import java.util.List;

public class CollecttListAdapter extends RecyclerView.Adapter<CollecttListAdapter.ItemViewHolder> {

    protected Context context;
    /**
     * The caller's list is held by reference, so the caller must notify the adapter when the list
     * changes.
     */
    protected List<CollectEntity> items;
    protected OnItemClickListener itemClickListener;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView speedView;
        TextView dateView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_case_title);
            speedView = itemView.findViewById(R.id.tv_speed);
            dateView = itemView.findViewById(R.id.date);
        }
    }

    public CollecttListAdapter(Context context, List<CollectEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        CollectEntity item = items.get(position);

        bindItem(holder, item, position);
        // A new listener is made on every bind, and it captures the position at bind time.
        holder.itemView.setOnClickListener(new com.dalvaro.memoryrace.memory.adapter.CollectItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_problems, parent, false));
    }


    protected void bindItem(ItemViewHolder holder, CollectEntity item, int position) {
        holder.titleView.setText(item.getTitle());
        // A speed of 30 is shown as "30/分钟".
        holder.speedView.setText(item.getSpeed() + "/分钟");
        holder.dateView.setText(item.getCollect_date());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
