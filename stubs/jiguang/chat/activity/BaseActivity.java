package jiguang.chat.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the chat UI module's base screen: the context and the screen width. */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected int mWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
