/*
 * Shows the page whose address comes in the url extra inside a WebView, with a visible return
 * button that closes the screen. initView must run before initData, because it finds the WebView
 * that initData loads into.
 */
package com.dalvaro.memoryrace.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvaro.memoryrace.R;

import jiguang.chat.activity.BaseActivity;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_activity_webview_layout);
        initView();
        initData();
    }

    private void initData() {
        String url = getIntent().getStringExtra("url");

        webView.loadUrl(url);

    }

    private void initView() {
        findViewById(R.id.return_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.return_btn).setOnClickListener(this);
        webView = findViewById(R.id.webview_conent);

        WebSettings webSettings = webView.getSettings();
        // Lays the page out in a single column, enables JavaScript, and keeps zoom support on
        // while the built-in zoom controls stay off.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.return_btn){
            finish();
        }
    }
}
