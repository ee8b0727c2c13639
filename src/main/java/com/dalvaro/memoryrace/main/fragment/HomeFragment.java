/*
 * Builds a three-tab pager headed by a scrolling indicator. initView links the indicator and the
 * ViewPager through an IndicatorViewPager, and styles a red 5 px bar with selected and unselected
 * text colours and sizes. It then installs TabPagerAdapter, which creates each page's fragment and
 * tab label from its position.
 */
package com.dalvaro.memoryrace.main.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseFragment;
import com.dalvaro.memoryrace.memory.fragment.HeroListFragment;
import com.dalvaro.memoryrace.memory.fragment.HotGameExecListFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class HomeFragment extends BaseFragment {

    private IndicatorViewPager indicatorViewPager;
    /**
     * Set in initView before the adapter is installed, because getViewForTab inflates tabs with
     * it.
     */
    private LayoutInflater inflate;

    @Override
    public void initView() {
        super.initView();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.indicator);
        indicator.setScrollBar(new ColorBar(getContext(), Color.RED, 5));
        Resources resources = getResources();

        int unSelectColor = resources.getColor(R.color.color_17);
        int selectColor = resources.getColor(R.color.color_16);
        // Selected tabs use color_16 at size 19.2, and the others use color_17 at size 16.
        indicator.setOnTransitionListener(new OnTransitionTextListener().
                setColor(selectColor, unSelectColor).setSize(19.2f, 16));
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getContext());
        indicatorViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
    }

    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions 0 and 1 are matched exactly, and every other position gets
            // TestShareFragment. Each call creates a new fragment instance.
            if (position == 0) {
                return new HeroListFragment();
            } else if (position == 1) {
                return new HotGameExecListFragment();
            } else {
                return new TestShareFragment();
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused. The cast below requires tab_home_indicator's root to
            // be a TextView.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_home_indicator, container, false);
            }
            TextView tabText = (TextView) convertView;
            // Each tab gets a fixed title from its position. A position outside 0 to 2 would keep
            // whatever text the recycled view already had.
            if (position == 0) {
                tabText.setText("记忆排行榜");
            } else if (position == 1) {
                tabText.setText("热点案例");
            } else if (position == 2) {
                tabText.setText("测试分享");
            }
            return convertView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }
}
