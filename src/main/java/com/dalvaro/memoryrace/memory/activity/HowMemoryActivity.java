/*
 * A three-page tutorial with three tabs, a tip text and a next button. The step field holds the
 * current page: 0, 1 or 2. Tapping a tab jumps to its page. A click on any other view handled
 * here, such as the next button, moves forward one page, and on the last page it finishes the
 * tutorial. Finishing saves a per-user preference flag, opens the main activity and closes this
 * screen.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.main.activity.MainActivity;

public class HowMemoryActivity extends BaseActivity {
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private TextView tipText;
    private Button nextButton;
    /**
     * Index of the page on screen, 0 to 2. Only the default branch reads it, to choose the next
     * page.
     */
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
        tabOne = (TextView) findViewById(R.id.how_memory_tab_one);
        tabTwo = (TextView) findViewById(R.id.how_memory_tab_two);
        tabThree = (TextView) findViewById(R.id.how_memory_tab_three);
        tipText = (TextView) findViewById(R.id.how_memory_tip);
        nextButton = (Button) findViewById(R.id.how_memory_next);
        // The first page is selected at start, to match the initial value of step.
        tabOne.setBackgroundResource(R.drawable.memory_tab_selected);
        tipText.setText(R.string.encode_desc);
    }

    public void finishTutorial() {
        // The key is the user name followed by a fixed suffix, so each account on the device has
        // its own flag.
        PrefsHelper.putBoolean(UserManager.getInstance().getUserInfo().getUserName() + "is_show_howmemory", true);
        startActivity(new Intent(HowMemoryActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.how_memory_tab_one:
                step = 0;
                tabOne.setBackgroundResource(R.drawable.memory_tab_selected);
                tabTwo.setBackgroundResource(0);
                tabThree.setBackgroundResource(0);
                tipText.setText(R.string.encode_desc);
                nextButton.setText(R.string.see_next);
                break;
            case R.id.how_memory_tab_two:
                step = 1;
                tabOne.setBackgroundResource(0);
                tabThree.setBackgroundResource(0);
                tabTwo.setBackgroundResource(R.drawable.memory_tab_selected);
                String textTabTwo = getString(R.string.associative_desc);
                SpannableString ssTabTwo = new SpannableString(textTabTwo);
                // The link covers the last seven characters of the associative text, so that
                // string resource must end in the seven characters meant as the link text. A
                // string shorter than seven characters gives a negative start and fails. The
                // movement method below is needed for taps on the span to work.
                ssTabTwo.setSpan(new URLSpan("http://www.memorygame.example/bbs/showtopic-53.aspx"), textTabTwo.length() - 7, textTabTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipText.setText(ssTabTwo);
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
                nextButton.setText(R.string.see_next);
                break;
            case R.id.how_memory_tab_three:
                step = 2;
                tabTwo.setBackgroundResource(0);
                tabOne.setBackgroundResource(0);
                tabThree.setBackgroundResource(R.drawable.memory_tab_selected);
                tipText.setText(R.string.staking_desc);
                // The button text changes here because on this page the next click ends the
                // tutorial.
                nextButton.setText("ok,结束教程!");
                break;
            // Every registered view other than the three tabs lands here and moves forward by one
            // page.
            default:
                switch (step) {
                    // From page 0 only the first two tab backgrounds change. The button text is
                    // not set on this path, because page 1 does not end the tutorial.
                    case 0:
                        step = 1;
                        tabOne.setBackgroundResource(0);
                        tabTwo.setBackgroundResource(R.drawable.memory_tab_selected);
                        String textDef = getString(R.string.associative_desc);
                        SpannableString ssDef = new SpannableString(textDef);
                        ssDef.setSpan(new URLSpan("http://www.memorygame.example/bbs/showtopic-53.aspx"), textDef.length() - 7, textDef.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipText.setText(ssDef);
                        tipText.setMovementMethod(LinkMovementMethod.getInstance());
                        break;
                    case 1:
                        step = 2;
                        tabTwo.setBackgroundResource(0);
                        tabThree.setBackgroundResource(R.drawable.memory_tab_selected);
                        tipText.setText(R.string.staking_desc);
                        nextButton.setText("ok,结束教程!");
                        break;
                    // On the last page the click finishes the tutorial instead of moving on.
                    case 2:
                        finishTutorial();
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_how_memory;
    }
}
