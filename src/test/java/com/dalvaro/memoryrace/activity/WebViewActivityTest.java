/*
 * Opens WebViewActivity with a url extra and checks that the WebView received that url with
 * JavaScript enabled, and that the return button finishes the screen.
 */
package com.dalvaro.memoryrace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvaro.memoryrace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsItsUrlWithJavaScriptAndReturnCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://www.appserver.example/race/7");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webview_conent);
        // The shadow records the last url passed to loadUrl without fetching anything.
        assertEquals("https://www.appserver.example/race/7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        activity.findViewById(R.id.return_btn).performClick();
        // isFinishing becomes true as soon as finish is called, so no looper idling is needed.
        assertTrue(activity.isFinishing());
    }
}
