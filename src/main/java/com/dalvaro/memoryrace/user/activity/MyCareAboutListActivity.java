/*
 * Screen that only sets its title text and puts an icon to the right of the title; clicks go
 * straight to the base class.
 */
package com.dalvaro.memoryrace.user.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;

/**
 * 我关注的。
 */
public class MyCareAboutListActivity extends BaseActivity {

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
    }

    @Override
    public void initView() {
        super.initView();
        Drawable drawable = getResources().getDrawable(R.mipmap.b_mode_title_icon);
        // Bounds are sized to the drawable first, because setCompoundDrawables draws with whatever
        // bounds the drawable already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawable, null);

        titleText.setText(R.string.c_my_like_title);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_care_about_list;
    }
}
