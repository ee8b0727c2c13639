/*
 * Hosts the app's main screen. initView builds four tab fragments and links them through an
 * IndicatorViewPager to a pager that cannot be swiped, with a center view in the tab bar. The
 * battle button opens race type selection using the time limit at index 1, and a preference flag
 * records the tap. On each resume that flag decides whether the go button shows for five seconds
 * and is then hidden by HideGoButtonTask, or stays invisible. Back presses ask for confirmation
 * through ExitConfirmCallback.
 */
package com.dalvaro.memoryrace.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseShareActivity;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.memory.activity.SelectRaceTpyeActivity;
import com.dalvaro.memoryrace.memory.fragment.ScopeFilterFragment;
import com.dalvaro.memoryrace.main.tab.ConversationTabFragment;
import com.dalvaro.memoryrace.setting.fragment.SettingsFragment;
import com.dalvaro.memoryrace.user.fragment.UserProfileFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseShareActivity {
    private RelativeLayout backgroundLayout;
    private IndicatorViewPager indicatorPager;
    private View centerView;
    private List<Fragment> fragments;
    private FixedIndicatorView indicatorView;
    /**
     * Package-private because HideGoButtonTask sets its visibility directly.
     */
    RelativeLayout goButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        findViewById(R.id.main_battle_btn).setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        goButton = findViewById(R.id.go_layout);
        backgroundLayout = findViewById(R.id.root_layout);
        // The order here must match titles and tabIcons in TabPagerAdapter, because all three are
        // read by the same position index.
        fragments = new ArrayList<>();
        fragments.add(new ScopeFilterFragment());
        fragments.add(new ConversationTabFragment());
        fragments.add(new UserProfileFragment());
        fragments.add(new SettingsFragment());

        SViewPager viewPager = findViewById(R.id.tabmain_viewPager);
        indicatorView = findViewById(R.id.main_indicator);
        // The view is inflated with attachToRoot false, so the indicator view adds it itself as
        // its center view.
        centerView = this.getLayoutInflater().inflate(R.layout.main_center_view, indicatorView, false);
        indicatorView.setCenterView(centerView);
        indicatorView.setSplitMethod(3);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // With swiping disabled, pages change only through the tab indicator.
        viewPager.setCanScroll(false);
        // A limit equal to the number of fragments (4) keeps every page alive instead of
        // destroying off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it finishes only if the dialog is confirmed.
        showConfirmDialog(getString(R.string.confirm_exit_app), new ExitConfirmCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_battle_btn:
                startRace(1);
                // Once this flag is set, updateGoButton keeps the go button invisible on every
                // later resume.
                PrefsHelper.putBoolean("goBtnIsClicked", true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateGoButton();
    }

    private void updateGoButton() {
        // Until the battle button has been tapped, the button shows again on each resume and is
        // hidden 5 × 1000 = 5000 ms later.
        if (!PrefsHelper.getBoolean("goBtnIsClicked", false)) {
            goButton.setVisibility(View.VISIBLE);
            goButton.postDelayed(new HideGoButtonTask(this), 5 * 1000);
        } else {
            goButton.setVisibility(View.INVISIBLE);
        }
    }

    private void startRace(int levelIndex) {
        Intent intent = new Intent(MainActivity.this, SelectRaceTpyeActivity.class);
        // The race screen receives the time limit stored at this index of AppConstants.timeLimits.
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[levelIndex]);
        startActivity(intent);
    }

    public void setBackgroundResId(int id) {
        backgroundLayout.setBackgroundResource(id);
    }

    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] titles = new String[]{"主页", "消息", "我的", "更多"};
        private int[] tabIcons = new int[]{R.drawable.race, R.drawable.message, R.drawable.my, R.drawable.setting};
        private LayoutInflater inflater;

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(MainActivity.this.getApplicationContext());
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so fragments must hold at least as many entries.
            return titles.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            // Each request replaces the fragment's arguments with a fresh, empty Bundle.
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView = (TextView) inflater.inflate(R.layout.tab_item_main, container, false);
            textView.setText(titles[position]);
            // The icon is drawn above the title text, because only the top drawable slot is set.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            return textView;
        }
    }
}
