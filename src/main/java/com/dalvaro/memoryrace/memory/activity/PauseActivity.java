/*
 * A pause screen over the encode input with a resume text and a close button. Either control
 * returns RESULT_OK with no data and finishes, so the caller cannot tell which one was tapped;
 * other clicks go only to the base class.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;

/**
 * 编码输入暂停页面
 */
public class PauseActivity extends BaseActivity {
    private TextView resumeText;
    private ImageButton closeButton;

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        resumeText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.race_pause;
    }

    @Override
    public void initView() {
        super.initView();
        resumeText = (TextView) findViewById(R.id.resumeText);
        closeButton = (ImageButton) findViewById(R.id.closeButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.resumeText
                || v.getId() == R.id.closeButton) {
            setResult(RESULT_OK, null);
            finish();
        }
    }
}
