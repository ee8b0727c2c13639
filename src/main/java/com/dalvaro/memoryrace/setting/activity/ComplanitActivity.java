/*
 * Screen with a text input and a submit button: onClick rejects an empty input with an error
 * toast, otherwise submitFeedback shows a loading dialog and sends a request with the stored
 * user's name and password plus the base class's pageSize and pageIndex, and
 * ComplanitResponseListener handles the reply.
 */
package com.dalvaro.memoryrace.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.ToastUtil;

/**
 * 设置 - 反馈与建议页面。
 */
public class ComplanitActivity extends BaseActivity {

    private void submitFeedback() {

        // The loading dialog goes up before the request; both callbacks of
        // ComplanitResponseListener dismiss it.
        showLoading();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(this).getFansList(userInfo.getUserName(), userInfo.getPassword(), pageSize, pageIndex, new ComplanitResponseListener(this));
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        findViewById(R.id.submit_button).setOnClickListener(this);

    }

    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.c_feed_bak_title);
        rightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.submit_button) {
            String input = ((EditText) findViewById(R.id.input_text)).getText().toString();
            // TextUtils.isEmpty stops only a field with no characters; text made of spaces still
            // goes on to submitFeedback.
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showErrorRes(R.string.c_feed_null_tip);
                return;
            }
            submitFeedback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complanit;
    }
}
