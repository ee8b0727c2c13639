/*
 * Shows GuideActivity's enter button only while the last page is displayed. It reads the page
 * count from the pager adapter on every page change.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.view.View;

import com.shizhefei.view.indicator.IndicatorViewPager;

class PageChangeListener implements IndicatorViewPager.OnIndicatorPageChangeListener {

    final GuideActivity activity;

    PageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorPageChange(int previousItem, int currentItem) {
        // With four pages the button appears at index 3 and hides again if the user swipes back to
        // an earlier page.
        if (currentItem == activity.indicatorViewPager.getAdapter().getPagerAdapter().getCount() - 1)
            activity.nextButton.setVisibility(View.VISIBLE);
        else
            activity.nextButton.setVisibility(View.INVISIBLE);
    }
}
