/*
 * Displays the privacy protocol page from its layout. It sets the text of the title bar inherited
 * from BaseActivity and hides that bar's right button.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.view.View;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;

public class PrivateProtocolActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.title_private_protocol);
        rightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_protocol;
    }
}
