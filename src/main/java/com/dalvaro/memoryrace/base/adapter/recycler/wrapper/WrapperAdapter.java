/*
 * Decorates any RecyclerView adapter. When the no-item row applies, it reports one row of a
 * reserved view type and inflates the no-item layout; otherwise every call goes straight to the
 * inner adapter.
 */
package com.dalvaro.memoryrace.base.adapter.recycler.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and shows one no-item row instead of the list once the data has loaded
 * and the inner adapter is empty. The inner count is read on every call, and changes the inner
 * adapter reports are passed on.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every view type the inner adapter returns, or those rows would be built
     * from the no-item layout.
     */
    private static final int TYPE_NO_ITEM = Integer.MIN_VALUE;

    private final RecyclerView.Adapter innerAdapter;
    /**
     * 0 means no layout is set, and then the no-item row never shows.
     */
    private int noItemLayoutId;
    /**
     * False until setLoaded(true), so an empty list shows nothing before its data arrives, instead
     * of the no-item row.
     */
    private boolean loaded = false;

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        // Every change is forwarded as a full refresh, since one insert or removal can switch
        // between the no-item row and the list, changing both count and types.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setNoItemLayout(int layoutId) {
        noItemLayoutId = layoutId;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        notifyDataSetChanged();
    }

    private boolean showNoItem() {
        return loaded && noItemLayoutId != 0 && innerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        // E.g. loaded, a layout set and 0 inner items give 1; with 3 inner items, 3.
        return showNoItem() ? 1 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showNoItem() ? TYPE_NO_ITEM : innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(noItemLayoutId, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass holds the inflated row.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The no-item row has nothing to bind.
        if (getItemViewType(position) != TYPE_NO_ITEM) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }
}
