package com.dalvaro.memoryrace.guide.activity;

import android.view.View;

import com.dalvaro.memoryrace.base.BaseActivity;

public class PrivateProtocolActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        titleText.setText(2131755782);
        rightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return 2131492955;
    }
}
