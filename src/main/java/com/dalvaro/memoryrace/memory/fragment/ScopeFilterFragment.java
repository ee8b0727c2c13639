/*
 * Lets the user pick a region or school scope and feeds it to two child fragments, a
 * GameRecordFragment and a TodayRecordFragment. initData seeds the scope label from the user's
 * district or faculty, creates both children, writes the scope into their arguments and adds them.
 * loadData rebuilds the arguments from the current label and asks both children to reload.
 * GameRecordFragment calls onLoadFinished when its data arrives, which ends this fragment's
 * refresh and load-more states. The prefix "G" selects region scopes, and any other prefix selects
 * school scopes.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.memory.activity.HeroListActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ScopeFilterFragment extends BaseLazyFragment {
    private GameRecordFragment recordFragment;
    TextView scopeText;
    private TodayRecordFragment rankFragment;
    private TextView heroButton;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scope_filter;
    }

    /**
     * Maps the label text back to a scope type by comparing it with the current user's fields,
     * checked broadest first, so text that equals both province and city counts as province. Text
     * that matches no field yields "all". scope must not be null.
     */
    private String scopeTypeOf(String scope) {
        String scopeType = "all";
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        if("G".equals(AppConstants.getPrefix())) {
            if(scope.equals(userInfo.getProvince())) {
                scopeType = "province";
            } else if(scope.equals(userInfo.getCity())) {
                scopeType = "city";
            } else if(scope.equals(userInfo.getDistrict())) {
                scopeType = "district";
            }
        } else {
            if(scope.equals(userInfo.getFaculty())) {
                scopeType = "faculty";
            } else if(scope.equals(AppConstants.getSchoolName())) {
                scopeType = "school";
            }
        }

        return scopeType;
    }
    private void applyScope() {
        String scope = scopeText.getText().toString();
        String scopeType = scopeTypeOf(scope);
        if("all".equals(scopeType)) scope = "";
        // For a school-mode faculty the school name is put in front, e.g. school S and faculty F
        // send "S+F".
        if(!"G".equals(AppConstants.getPrefix()) && scopeType.equals("faculty")) {
            scope = AppConstants.getSchoolName() + "+" + scope;
        }
        // One Bundle object is handed to both children, so they get the same scope and scope type.
        Bundle args = rankFragment.getArguments();
        if(args==null) args = new Bundle();
        args.putString("scope", scope);
        args.putString("scopeType", scopeType);
        rankFragment.setArguments(args);
        recordFragment.setArguments(args);
    }

    private void showRegionPicker() {
        WheelPicker wheelPicker = new WheelPicker(getContext());
        wheelPicker.setListener(new ScopePickerListener(this));
        List<String> items = new ArrayList<>();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Entries run from narrowest to broadest. The last entries come from string resources and,
        // since they match no user field, scopeTypeOf turns them into "all".
        if ("G".equals(AppConstants.getPrefix())) {
            items.add(userInfo.getDistrict());
            items.add(userInfo.getCity());
            items.add(userInfo.getProvince());
            items.add(getString(R.string.region_country_title));
            items.add(getString(R.string.global_title));
        } else {
            items.add(userInfo.getFaculty());
            items.add(AppConstants.getSchoolName());
            items.add(getString(R.string.region_country_title));
            items.add(getString(R.string.global_school_title));
        }
        wheelPicker.setItems(items);
        wheelPicker.setTitle("选择地区");
        wheelPicker.show();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        scopeText.setOnClickListener(this);
        heroButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Load more is switched off again on every load, as in initView.
        refreshLayout.setEnableLoadMore(false);
        // The scope is re-read from the label each time, so any change to the label takes effect
        // on the next load.
        applyScope();
        rankFragment.loadData();
        // GameRecordFragment's loadData needs the presenter from its initView, so this must not
        // run before that child's view is built.
        recordFragment.loadData();
    }

    @Override
    public void initData() {
        super.initData();
        if("G".equals(AppConstants.getPrefix())) {
            scopeText.setText(UserManager.getInstance().getUserInfo().getDistrict());
        } else {
            scopeText.setText(UserManager.getInstance().getUserInfo().getFaculty());
        }
        recordFragment = new GameRecordFragment();
        rankFragment = new TodayRecordFragment();
        // The arguments are set before the transaction adds the children, so their first load
        // already finds a scope.
        applyScope();
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        tx.add(R.id.history_container, recordFragment);
        // Both adds go into one transaction, which is committed once.
        tx.add(R.id.rank_container, rankFragment).commit();
    }

    @Override
    public void initView() {
        super.initView();
        scopeText = findViewById(R.id.text_scope);
        refreshLayout.setEnableLoadMore(false);
        heroButton = findViewById(R.id.text_hero);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.text_scope) {
            showRegionPicker();
        }else if(v.getId() == R.id.text_hero) {
            startActivity(new Intent(getContext(), HeroListActivity.class));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This is the same background setup as in GameRecordFragment, and the host must again be a
        // MainActivity.
        if (isVisibleToUser&&getActivity()!=null) {
            ((MainActivity)getActivity()).setBackgroundResId(R.drawable.bg_report_form);
            ((MainActivity)getActivity()).findViewById(R.id.layout_tabs).
                    setBackgroundColor(Color.parseColor("#1D54A7"));
            ((MainActivity)getActivity()).findViewById(R.id.layout_black).
                    setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * GameRecordFragment calls this after each successful load. refreshLayout is checked for null
     * before use. Any failure while dismissing dialogs, including a null host or one that is not a
     * BaseActivity, is caught and printed.
     */
    public void onLoadFinished() {
        isLoadingMore = false;
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (!isLoadingMore) {
            try {
                ((BaseActivity)getActivity()).dismissDialogs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
