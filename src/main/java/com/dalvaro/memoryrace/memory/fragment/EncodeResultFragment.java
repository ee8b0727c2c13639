/*
 * Keeps encoded items in rows of an adapter-backed list and lets a host react to edits. Items come
 * in through addEncodeItem, which packs them into rows. A span click in a row stores that item as
 * currentItem and tells the listener, after which updateCurrentItem writes the new values and
 * clears the selection. The items list is created in initView, so items can only be added once the
 * view is built.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.widget.ListView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.adapter.RecordAdapter;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.netlibrary.entity.EncodeItem;

import java.util.ArrayList;

/**
 * Lists the encoded items in rows and reports removals and span selections to the listener.
 */
public class EncodeResultFragment extends BaseLazyFragment implements RecordAdapter.OnEncodeRemovedListener, RecordAdapter.OnSpanClickListener {
    public ListView listView;

    private RecordAdapter adapter;

    private ArrayList<EncodeItemList> items;

    /**
     * Item picked by the last span click; null until one happens and again after
     * updateCurrentItem.
     */
    private EncodeItem currentItem;

    private EncodeResultListener listener;

    public interface EncodeResultListener {
        void onItemRemoved(EncodeItem encodeItem);

        void onItemSelected(EncodeItem encodeItem, int begin, int end);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_encode_result;
    }

    /**
     * Appends to the last row while that row's total count stays at most 20, else opens a new row;
     * e.g. a row at 18 plus an item of 3 gives 21, so a new row starts. Takes the text first and
     * the number second.
     */
    public void addEncodeItem(String encodeStr, String encodeNum) {
        EncodeItem encodeItem = new EncodeItem(encodeNum, encodeStr);
        EncodeItemList lastItem = null;
        if (this.items.size() != 0) {
            EncodeItemList lastList = (EncodeItemList) this.adapter.getItem(this.adapter.getCount() - 1);
            if (lastList.getTotalCount() + encodeItem.getNumCount() <= 20) {
                lastItem = lastList;
            }
        }
        if (lastItem == null) {
            lastItem = new EncodeItemList();
            this.items.add(lastItem);
        }
        lastItem.addItem(encodeItem);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Needs a prior span click to have set currentItem; the fields change in place, so the row
     * shows the new values after the refresh.
     */
    public void updateCurrentItem(String encodeNum, String encodeStr) {
        this.currentItem.encodeNum = encodeNum;
        this.currentItem.encodeStr = encodeStr;
        this.adapter.notifyDataSetChanged();
        this.currentItem = null;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }

    public ArrayList<EncodeItemList> getItems() {
        return this.items;
    }

    public EncodeItem getCurrentItem() {
        return this.currentItem;
    }

    @Override
    public void initView() {
        super.initView();
        this.listView = (ListView) findViewById(R.id.encode_result_list);
        this.items = new ArrayList<>();
        this.adapter = new RecordAdapter(getContext(), this.items, this, this);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void onEncodeRemoved(EncodeItem encodeItem) {
        if (this.listener != null) {
            this.listener.onItemRemoved(encodeItem);
        }
        this.adapter.setSelectable(true);
    }

    @Override
    public void onSpanClick(EncodeItem currentItem, int begin, int end) {
        this.currentItem = currentItem;
        if (this.listener != null) {
            this.listener.onItemSelected(currentItem, begin, end);
        }
    }

    public void setListener(EncodeResultListener listener) {
        this.listener = listener;
    }
}
