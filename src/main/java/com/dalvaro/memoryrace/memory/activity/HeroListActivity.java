/*
 * Hosts a HeroRecordFragment below a scope selector and a search bar. initData fills scopeView
 * with the user's district under the "G" prefix, or with the user's faculty otherwise. It then
 * adds the fragment and writes the scope into it through updateFragmentArgs. The scope and its
 * derived type reach the fragment only through its arguments Bundle. The search bar opens user
 * search.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.memory.fragment.HeroRecordFragment;
import com.dalvaro.memoryrace.user.activity.SearchUserActivity;
import com.dalvaro.netlibrary.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import com.dalvaro.memoryrace.R;

public class HeroListActivity extends BaseActivity {

    TextView scopeView;

    /**
     * Created in initData. updateFragmentArgs needs it to be non-null.
     */
    HeroRecordFragment rankFragment;

    /**
     * Compares the shown text with the profile in a fixed order, and the first match wins. "G"
     * checks province, then city, then district; otherwise it checks faculty, then school name.
     * Anything else, such as the whole-country label, gives "all".
     */
    private String getScopeType() {
        String selected = scopeView.getText().toString();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        boolean isG = "G".equals(AppConstants.getPrefix());
        String result;
        if (isG) {
            if (selected.equals(userInfo.getProvince())) {
                result = "province";
            } else if (selected.equals(userInfo.getCity())) {
                result = "city";
            } else if (selected.equals(userInfo.getDistrict())) {
                result = "district";
            } else {
                result = "all";
            }
        } else {
            if (selected.equals(userInfo.getFaculty())) {
                result = "faculty";
            } else if (selected.equals(AppConstants.getSchoolName())) {
                result = "school";
            } else {
                result = "all";
            }
        }
        return result;
    }

    /**
     * Writes the current scope into the fragment's arguments. An existing Bundle is reused, so any
     * other keys in it are kept.
     */
    final void updateFragmentArgs() {
        String scope = scopeView.getText().toString();
        String scopeType = getScopeType();
        // The "all" type sends an empty scope rather than the label shown on screen.
        if ("all".equals(scopeType)) {
            scope = "";
        }
        if (!"G".equals(AppConstants.getPrefix())) {
            if (scopeType.equals("faculty")) {
                // Outside "G", a faculty scope is qualified by its school, e.g. faculty "B" at
                // school "A" becomes "A+B".
                scope = AppConstants.getSchoolName() + "+" + scope;
            }
        }
        Bundle bundle = rankFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("scope", scope);
        bundle.putString("scopeType", scopeType);
        rankFragment.setArguments(bundle);
    }

    private void showScopePicker() {
        WheelPicker wheelPicker = new WheelPicker(this);
        wheelPicker.setListener(new HeroListDialogListener(this));
        List<String> list = new ArrayList<>();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if ("G".equals(AppConstants.getPrefix())) {
            list.add(userInfo.getDistrict());
            list.add(userInfo.getCity());
            list.add(userInfo.getProvince());
            list.add(getString(R.string.whole_country));
            list.add(getString(R.string.change_my_location));
        } else {
            list.add(userInfo.getFaculty());
            list.add(AppConstants.getSchoolName());
            list.add(getString(R.string.whole_country));
            list.add(getString(R.string.change_my_faculty));
        }
        wheelPicker.setItems(list);
        wheelPicker.setTitle("选择地区");
        wheelPicker.show();
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        scopeView.setOnClickListener(this);
        findViewById(R.id.search_bar).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        if ("G".equals(AppConstants.getPrefix())) {
            scopeView.setText(UserManager.getInstance().getUserInfo().getDistrict());
        } else {
            scopeView.setText(UserManager.getInstance().getUserInfo().getFaculty());
        }
        rankFragment = new HeroRecordFragment();
        // commit() schedules the add instead of running it at once, so the arguments set on the
        // next line are in place before the fragment is attached.
        getSupportFragmentManager().beginTransaction().add(R.id.hero_fragment_container, rankFragment).commit();
        updateFragmentArgs();
    }

    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.hero);
        rightButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        scopeView = (TextView) findViewById(R.id.scope_text);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.scope_text) {
            showScopePicker();
        } else if (v.getId() == R.id.search_bar) {
            startActivity(new Intent(this, SearchUserActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hero_list;
    }
}
