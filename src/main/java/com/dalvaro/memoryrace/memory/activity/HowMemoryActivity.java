package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.main.activity.MainActivity;

/**
 * Three-step tutorial. step, from 0 to 2, tracks the highlighted tab. Tabs jump straight to a
 * step, and any other click advances by one.
 */
public class HowMemoryActivity extends BaseActivity {
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private TextView tipText;
    private Button nextButton;
    private int step = 0;

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        nextButton.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        tabOne = (TextView) findViewById(2131297538);
        tabTwo = (TextView) findViewById(2131297539);
        tabThree = (TextView) findViewById(2131297540);
        tipText = (TextView) findViewById(2131297537);
        nextButton = (Button) findViewById(2131296412);
        tabOne.setBackgroundResource(2131231226);
        tipText.setText(2131755199);
    }

    /**
     * The flag key is prefixed with the user name, so each user sees the tutorial once. Opens
     * MainActivity and closes this screen.
     */
    public void finishTutorial() {
        PrefsHelper.putBoolean(UserManager.getInstance().getUserInfo().getUserName() + "is_show_howmemory", true);
        startActivity(new Intent(HowMemoryActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tab click clears the other two backgrounds, so only one tab is ever
            // highlighted.
            case 2131297538:
                step = 0;
                tabOne.setBackgroundResource(2131231226);
                tabTwo.setBackgroundResource(0);
                tabThree.setBackgroundResource(0);
                tipText.setText(2131755199);
                nextButton.setText(2131755685);
                break;
            case 2131297539:
                step = 1;
                tabOne.setBackgroundResource(0);
                tabThree.setBackgroundResource(0);
                tabTwo.setBackgroundResource(2131231226);
                String textTabTwo = getString(2131755075);
                SpannableString ssTabTwo = new SpannableString(textTabTwo);
                // The link covers the last 7 characters of the string. For a 20-character string
                // that is indexes 13 to 20. A string shorter than 7 characters makes setSpan
                // throw.
                ssTabTwo.setSpan(new URLSpan("http://www.memorygame.example/bbs/showtopic-53.aspx"), textTabTwo.length() - 7, textTabTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipText.setText(ssTabTwo);
                // Without LinkMovementMethod, the URL span is not clickable.
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
                nextButton.setText(2131755685);
                break;
            case 2131297540:
                step = 2;
                tabTwo.setBackgroundResource(0);
                tabOne.setBackgroundResource(0);
                tabThree.setBackgroundResource(2131231226);
                tipText.setText(2131755765);
                nextButton.setText("ok,结束教程!");
                break;
            // Reached by the next button. Steps 0 and 1 advance, and step 2 ends the tutorial.
            default:
                switch (step) {
                    case 0:
                        step = 1;
                        tabOne.setBackgroundResource(0);
                        tabTwo.setBackgroundResource(2131231226);
                        String textDef = getString(2131755075);
                        SpannableString ssDef = new SpannableString(textDef);
                        ssDef.setSpan(new URLSpan("http://www.memorygame.example/bbs/showtopic-53.aspx"), textDef.length() - 7, textDef.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipText.setText(ssDef);
                        tipText.setMovementMethod(LinkMovementMethod.getInstance());
                        break;
                    case 1:
                        step = 2;
                        tabTwo.setBackgroundResource(0);
                        tabThree.setBackgroundResource(2131231226);
                        tipText.setText(2131755765);
                        nextButton.setText("ok,结束教程!");
                        break;
                    case 2:
                        finishTutorial();
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492938;
    }
}
