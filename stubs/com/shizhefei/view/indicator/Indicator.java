package com.shizhefei.view.indicator;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

// Stand-in for shizhefei's Indicator: a row of tabs, one per page, with the selected one marked.
public interface Indicator {

    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);

    /** Rebuilds the tabs from the adapter's getViewForTab. */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

    /** Marks the tab at item selected (View.setSelected) and the others not. */
    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        /** A tab was tapped. */
        void onItemSelected(int select, int preSelect);
    }
}
