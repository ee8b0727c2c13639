package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the share SDK's WeChat callback screen (com.umeng.socialize, not served). WeChat
 * opens it with its answer; there is no WeChat here to answer, so it closes at once, as the
 * screen does once the answer is handed on.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
