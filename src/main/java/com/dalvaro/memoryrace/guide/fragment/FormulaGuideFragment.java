/*
 * Plays a π formula guide as six AnimationGroups in a row, and grows a caption in the text view as
 * they finish. Each group's end first appends the next prompt string to the caption, then starts
 * the following group. index points past the group now playing. Showing the page hides all
 * container children, clears the text and plays from the first group. Hiding it resets every
 * group, which leaves its views visible.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.common.util.ResourceUtils;
import com.dalvaro.memoryrace.guide.anim.AnimationGroup;

public class FormulaGuideFragment extends BaseLazyFragment implements AnimationGroup.GroupEndListener {

    private RelativeLayout container;
    private TextView textView;

    private List<AnimationGroup> groups = new ArrayList<>();
    private int index = 0;

    private void resetViews() {
        // The page can be shown before initView. container and textView are set together there, so
        // this check covers both.
        if (container == null) {
            return;
        }
        View view;
        for (int i = 0; i < container.getChildCount(); i++) {
            view = container.getChildAt(i);
            view.setVisibility(View.INVISIBLE);
        }
        textView.setText("");
    }

    private void advance() {
        if (index < groups.size()) {
            groups.get(index).startAnim(this);
        }
        index++;
    }

    private void updateText() {
        // updateText runs after advance has moved index past the finished group. Group 1 ends at
        // index 1 and adds prompt 1, and so on up to prompt 5 after group 5. Group 6 ends at index
        // 6 and adds nothing.
        if (index > 5) {
            return;
        }
        // The current text is read as a plain string, so old spans are dropped and every character
        // is restyled below.
        String current = textView.getText().toString();
        // The string id is looked up by name from the prompt number.
        int id = ResourceUtils.getStringId(getContext(), "guide2_pai_prompt" + index);
        String desc = getString(id);
        SpannableString text;
        if (TextUtils.isEmpty(current)) {
            text = new SpannableString("π = " + desc);
        } else {
            text = new SpannableString(current + "    " + desc);
        }

        //change style.
        for (int i = 0; i < text.length(); i++) {
            // Digits at odd positions of the whole caption become yellow superscripts. In "π =
            // 12", the 1 at position 4 stays plain and the 2 at position 5 is raised.
            if (i % 2 != 0 && Character.isDigit(text.charAt(i))) {
                //superscript.
                Object span = new SuperscriptSpan();
                text.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //color span.
                span = new ForegroundColorSpan(Color.YELLOW);
                text.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    private void restart() {
        // Resetting clears held end frames and makes views visible. resetViews then hides them
        // again before the first group starts.
        stopGroups();
        resetViews();
        index = 0;
        advance();
    }

    private void stopGroups() {
        for (AnimationGroup group : groups) {
            group.reset();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_guide2;
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);
        textView = (TextView) findViewById(R.id.guide2_tv_pai);

        //Group 1.
        AnimationGroup group = new AnimationGroup(getContext());
        // Sequential views play after the simultaneous ones. Here di_p1 and di_p2 scale together,
        // then tu_p1 and tu_p2 zoom in one after the other.
        group.addSequential(findViewById(R.id.guide2_tu_p1));
        group.addSequential(findViewById(R.id.guide2_tu_p2));
        group.addSimultaneous(findViewById(R.id.guide2_di_p1));
        group.addSimultaneous(findViewById(R.id.guide2_di_p2));
        groups.add(group);

        //Group 2.
        group = new AnimationGroup(getContext());
        group.addSequential(findViewById(R.id.guide2_tu_p3));
        group.addSequential(findViewById(R.id.guide2_tu_p4));
        group.addSimultaneous(findViewById(R.id.guide2_tv_p4));
        group.addSimultaneous(findViewById(R.id.guide2_di_p3));
        group.addSimultaneous(findViewById(R.id.guide2_tu_p34));
        groups.add(group);

        //Group 3.
        group = new AnimationGroup(getContext());
        group.addSequential(findViewById(R.id.guide2_tu_p5));
        group.addSequential(findViewById(R.id.guide2_tu_p6));
        group.addSimultaneous(findViewById(R.id.guide2_tv_p6));
        group.addSimultaneous(findViewById(R.id.guide2_di_p5));
        group.addSimultaneous(findViewById(R.id.guide2_di_p6));
        group.addSimultaneous(findViewById(R.id.guide2_tu_p56));
        groups.add(group);

        //group 4.
        group = new AnimationGroup(getContext());
        group.addSequential(findViewById(R.id.guide2_tu_p9));
        group.addSequential(findViewById(R.id.guide2_tu_p10));
        group.addSimultaneous(findViewById(R.id.guide2_di_p9));
        group.addSimultaneous(findViewById(R.id.guide2_di_p10));
        groups.add(group);

        //Group 5.
        group = new AnimationGroup(getContext());
        group.addSequential(findViewById(R.id.guide2_tu_p11));
        group.addSequential(findViewById(R.id.guide2_tu_p12));
        group.addSimultaneous(findViewById(R.id.guide2_tu_p1112));
        groups.add(group);

        //Group 6.
        group = new AnimationGroup(getContext());
        group.addSimultaneous(findViewById(R.id.guide2_pai));
        groups.add(group);

        // Everything starts hidden until the page is shown.
        resetViews();
    }

    @Override
    public void onAnimationEnd() {
        updateText();
        advance();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            restart();
        } else {
            stopGroups();
        }
    }
}
