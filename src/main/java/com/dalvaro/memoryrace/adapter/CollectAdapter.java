/*
 * Shows a list of CollectEntity records in a RecyclerView, one item_collect row per entry showing
 * title, speed and collect date. onCreateViewHolder inflates a row and caches its three text views
 * in a CollectViewHolder. onBindViewHolder fills them through bindItem and attaches a
 * CollectItemClickListener that holds the row's position. That listener forwards clicks to
 * whatever OnItemClickListener was given to setOnItemClickListener.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.CollectEntity;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {
    protected Context context;
    protected List<CollectEntity> items;
    protected OnItemClickListener itemClickListener;

    public CollectAdapter(Context context, List<CollectEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        int index = position;
        bindItem(holder, items.get(position), index);
        // A new listener is created on each bind, so a recycled row reports the position it was
        // most recently bound to. A listener set after binding still works, because the click
        // reads the adapter's field when it happens.
        holder.itemView.setOnClickListener(new CollectItemClickListener(this, index));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data is present.
        return items != null ? items.size() : 0;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
        return new CollectViewHolder(view);
    }

    protected void bindItem(CollectViewHolder holder, CollectEntity item, int position) {
        holder.titleView.setText(item.getTitle());
        // The speed number is followed by a fixed per-minute suffix.
        holder.speedView.setText(item.getSpeed() + "/分钟");
        holder.dateView.setText(item.getCollect_date());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView speedView;
        TextView dateView;

        public CollectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            speedView = view.findViewById(R.id.speed);
            dateView = view.findViewById(R.id.date);
        }
    }
}
