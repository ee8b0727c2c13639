/*
 * Base RecyclerView adapter for lists that use one row layout. onCreateViewHolder inflates
 * layoutId into a RecyclerHolder. onBindViewHolder installs click and long-click wrappers on the
 * row and then hands the content to the subclass's bindItem. The adapter remembers the
 * RecyclerView it is attached to, and each wrapper is given the adapter, which holds that view and
 * both listeners.
 */
package com.dalvaro.memoryrace.common.dialog.bottommenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    RecyclerView recyclerView;
    private Context context;
    private List<T> items;
    private int layoutId;
    private LayoutInflater inflater;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public CommonRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // New wrappers are installed on every bind and replace those from the row's earlier
        // position; each receives only the adapter, not the position.
        holder.itemView.setOnClickListener(new ItemClickWrapper(this));
        holder.itemView.setOnLongClickListener(new ItemLongClickWrapper(this));
        // Unchecked cast of a value that items.get already returns as T.
        bindItem(holder, (T) items.get(position), position);
    }

    public abstract void bindItem(RecyclerHolder holder, T item, int position);

    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // row itself.
        return RecyclerHolder.create(context, view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
