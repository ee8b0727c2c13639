/*
 * Shows a four-page swipeable introduction, then sends the user onward. initView builds the pager,
 * indicator and fragment list, and may show the privacy dialog. bindClickListeners needs the views
 * from initView: it wires the enter button and a page listener that shows the button only on the
 * last page. Pressing the button opens the main screen when a stored user exists and the login
 * screen otherwise, or just closes this screen when the launching intent asks for that. Declining
 * the privacy dialog closes every tracked activity.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.ui.dialog.YesNoDialog;
import com.dalvaro.memoryrace.guide.fragment.AnimatedPageFragment;
import com.dalvaro.memoryrace.guide.fragment.CardGuideFragment;
import com.dalvaro.memoryrace.guide.fragment.FormulaGuideFragment;
import com.dalvaro.memoryrace.guide.fragment.TimerGuideFragment;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	/**
	 * Package-visible so PageChangeListener can toggle its visibility.
	 */
	Button nextButton;

    /**
     * Package-visible so PageChangeListener can read the page count through its adapter.
     */
    IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflater;
    /**
     * Pages in display order. The adapter reads this list for both count and content, so it must
     * be filled before setAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();


	/**
	 * Any saved user info counts as signed in and goes straight to the main screen.
	 */
	private void routeByLogin() {
        if (UserManager.getInstance().getUserInfo() != null) {
            gotoMain();
        } else {
            gotoLogin();
        }
    }

    /**
     * Both routes finish this activity after starting the next one, so Back does not return to the
     * guide.
     */
    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * The dialog's callback records the user's answer in preferences.
     */
    private void showPrivacyDialog() {
        YesNoDialog yesNoDialog = new YesNoDialog();
        yesNoDialog.setCallback(new GuideDialogCallback(this));
        yesNoDialog.show(getSupportFragmentManager(), "yesnoDialog");
    }


    @Override
	public void bindClickListeners() {
		super.bindClickListeners();

        nextButton.setOnClickListener(this);
        indicatorViewPager
                .setOnIndicatorPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void initData() {
		super.initData();
        setupData();
	}

	@Override
	public void initView() {
		super.initView();
        SViewPager viewPager = findViewById(R.id.viewPager);
        Indicator indicator = findViewById(R.id.indicator);
        nextButton = findViewById(R.id.btn_enter);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflater = LayoutInflater.from(getApplicationContext());
		viewPager.setCanScroll(true);
        // One Bundle instance is shared as arguments by all four fragments, each getting lazy
        // loading switched off.
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        AnimatedPageFragment animatedPageFragment = new AnimatedPageFragment();
        animatedPageFragment.setArguments(bundle);
        fragments.add(animatedPageFragment);
        FormulaGuideFragment formulaGuideFragment = new FormulaGuideFragment();
        formulaGuideFragment.setArguments(bundle);
        fragments.add(formulaGuideFragment);
        TimerGuideFragment timerGuideFragment = new TimerGuideFragment();
        timerGuideFragment.setArguments(bundle);
        fragments.add(timerGuideFragment);
        CardGuideFragment cardGuideFragment =new CardGuideFragment();
        cardGuideFragment.setArguments(bundle);
        fragments.add(cardGuideFragment);
        indicatorViewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
		// The flag is set only when the dialog is confirmed, so the dialog reappears on every
		// launch until accepted.
		if (!PrefsHelper.getBoolean("private_protocol_yesno",
				false)) {
			showPrivacyDialog();
		}
	}

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    private void setupData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pager adapter backed by the activity's fragments list; every tab uses the tab_guide layout.
     */
    private class GuidePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;

        public GuidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Uses the activity's inflater, so initView must have run first; a recycled tab
                // view is returned unchanged.
                convertView = GuideActivity.this.inflater.inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_enter:
                // The extra defaults to true, so only callers that pass false get a plain finish
                // with no routing.
                if(getIntent().getBooleanExtra("isGONextActivity",true)){
                    routeByLogin();
                }else {
                    finish();
                }
                break;
        }
    }


}
