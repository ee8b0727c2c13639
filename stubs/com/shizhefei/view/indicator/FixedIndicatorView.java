package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

// Stand-in for shizhefei's FixedIndicatorView: all tabs in one row filling the width, an optional centre view
// between the two halves, a bar under the selected tab.
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private List<View> tabs = new ArrayList<>();
    private View centerView;
    /** 0 or less: equal widths; 1: the widths and weights the tab layouts give; 2 or more: content widths plus an equal share of the rest. */
    private int splitMethod;
    private int current = -1;
    private ColorBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private OnItemSelectedListener itemSelectedListener;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
        for (View tab : tabs) {
            applySplit(tab);
        }
    }

    public void setCenterView(View view) {
        centerView = view;
        addTabs();
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        setCurrentItem(current);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        List<View> old = tabs;
        tabs = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, this);
            applySplit(tab);
            tab.setOnClickListener(new TabClick(i));
            tabs.add(tab);
        }
        addTabs();
        setCurrentItem(Math.min(Math.max(current, 0), tabs.size() - 1));
    }

    @Override
    public void setCurrentItem(int item) {
        if (item < 0 || item >= tabs.size()) {
            return;
        }
        current = item;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == item);
            if (transitionListener != null) {
                // The listener hears only selected or not, so a tab's text changes at once instead
                // of shifting with the swipe offset as in shizhefei's library.
                transitionListener.onTransition(tabs.get(i), i == item);
            }
        }
        invalidate();
    }

    private void addTabs() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            if (centerView != null && i == tabs.size() / 2) {
                addView(centerView);
            }
            addView(tabs.get(i));
        }
        if (centerView != null && tabs.isEmpty()) {
            addView(centerView);
        }
    }

    private void applySplit(View tab) {
        LayoutParams lp = tab.getLayoutParams() instanceof LayoutParams ? (LayoutParams) tab.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (splitMethod <= 0) {
            lp.width = 0;
            lp.weight = 1;
        } else if (splitMethod >= 2) {
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 1;
        }
        tab.setLayoutParams(lp);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar is drawn under the selected tab only and jumps there, while shizhefei's
        // indicator slides it along as the pages are swiped.
        if (scrollBar != null && current >= 0 && current < tabs.size()) {
            View tab = tabs.get(current);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }

    private class TabClick implements OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int pre = current;
            setCurrentItem(position);
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(position, pre);
            }
        }
    }
}
