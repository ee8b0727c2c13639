package jiguang.chat.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the chat UI module's base screen: no action bar; the context and the screen width. */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected int mWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the module's screens draw their own title bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mContext = this;
        mWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
