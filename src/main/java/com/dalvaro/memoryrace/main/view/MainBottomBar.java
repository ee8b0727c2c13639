/*
 * A horizontal bottom menu that inflates its tab row into itself and sends every tab click through
 * one handler. The handler highlights the clicked tab, clears the others, and then reports the
 * tab's position to an optional listener. Every lookup takes the first child as the tab row, so
 * the layout's root must be a LinearLayout whose direct children are the tabs.
 */
package com.dalvaro.memoryrace.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalvaro.memoryrace.R;

/**
 * 底边菜单组件
 */

public class MainBottomBar extends LinearLayout implements View.OnClickListener {

    /**
     * Receives tab positions. It stays null until setOnBottomBarClick is called, and until then
     * clicks only update the highlight.
     */
    private OnBottomBarClickListener clickListener;

    public MainBottomBar(Context context) {
        super(context);
        initViews(context);
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors use this. It registers this view as the click listener of each tab,
     * then fakes a click on the first tab so that tab starts out selected. No listener can be set
     * during construction, so this first click changes the highlight but notifies no one.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.main_bottom_bar, this);
        for (int i=0;i<((LinearLayout)this.getChildAt(0)).getChildCount();i++){
            ((LinearLayout)this.getChildAt(0)).getChildAt(i).setOnClickListener(this);
        }
        onClick(((LinearLayout)this.getChildAt(0)).getChildAt(0));
    }

    public OnBottomBarClickListener getOnBottomBarClick() {
        return clickListener;
    }

    @Override
    public void onClick(View v) {
        updateSelection(v);
        if (clickListener != null){
            // The position is the tab's index in the row, e.g. the third tab reports 2.
            clickListener.onBottomBarClick(((LinearLayout)this.getChildAt(0)).indexOfChild(v));
        }
    }

    /**
     * The tab matching currentItem gets the selected state and the highlight drawable. Resource 0
     * removes the background from every other tab. If currentItem is not one of the tabs, all tabs
     * are cleared.
     */
    private void updateSelection(View currentItem) {
        for (int i = 0; i < ((LinearLayout) this.getChildAt(0)).getChildCount(); i++) {
            View item = ((LinearLayout) this.getChildAt(0)).getChildAt(i);
            if (item == currentItem) {
                item.setSelected(true);
                item.setBackgroundResource(R.drawable.main_tab_bottom_h);
            }else {
                item.setSelected(false);
                item.setBackgroundResource(0);
            }
        }
    }

    public void setOnBottomBarClick(OnBottomBarClickListener onBottomBarClick) {
        this.clickListener = onBottomBarClick;
    }

    public interface OnBottomBarClickListener{
        void onBottomBarClick(int position);
    }

}
