/*
 * Draws the second guide page as six groups of views animated one after another. After each group
 * finishes, a piece of a π prompt is appended, with digits at odd text positions raised and
 * colored yellow. initView builds the groups in drawing order and hides every view. Becoming
 * visible starts the chain at the first group, and becoming hidden resets all groups. Each group
 * reports its end to onAnimationEnd, which updates the prompt using index before starting the next
 * group, so the prompt and the chain share that counter.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseFragment;
import com.dalvaro.memoryrace.utils.resource.ResourceUtils;
import com.dalvaro.memoryrace.view.anim.ViewGroupAnimator;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment2 extends BaseFragment implements ViewGroupAnimator.AnimationGroupListener {
    private TextView promptView;
    private RelativeLayout container;
    private List<ViewGroupAnimator> animGroups = new ArrayList<>();
    /**
     * Counts started groups. When a group ends, index already points one past it: after the first
     * group, index is 1.
     */
    private int index = 0;

    private void hideAll() {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
        }
        // Clearing the prompt makes the next showPrompt begin with the "π = " prefix.
        promptView.setText("");
    }

    private void playNext() {
        if (index < animGroups.size()) {
            animGroups.get(index).startAnim(this);
        }
        index++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_guide2;
    }

    private void showPrompt() {
        // Prompts are read for index 1 to 5. After the sixth group ends, index is 6 and nothing is
        // appended.
        if (index > 5) {
            return;
        }
        String contentStr = promptView.getText().toString();
        String aim = "guide2_pai_prompt" + index;
        // The string is looked up by the built name through ResourceUtils.getStringId, for example
        // guide2_pai_prompt1 after the first group.
        String prompt = getString(ResourceUtils.getStringId(getContext(), aim));
        SpannableString content = null;
        // The first piece gets the "π = " prefix; later pieces follow the existing text after four
        // spaces.
        if (TextUtils.isEmpty(contentStr)) {
            content = new SpannableString("π = " + prompt);
        } else {
            content = new SpannableString(contentStr + "    " + prompt);
        }
        // Positions count over the whole string, so the prefix and spacing decide which digits get
        // styled. For "π = 14", the 1 at position 4 is even and stays plain, while the 4 at
        // position 5 is raised and colored yellow.
        for (int i = 0; i < content.length(); i++) {
            if (i % 2 == 0) {
                continue;
            }
            char c = content.charAt(i);
            boolean isNum = Character.isDigit(c);
            if (isNum) {
                SuperscriptSpan span = new SuperscriptSpan();
                content.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new ForegroundColorSpan(Color.YELLOW), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Spans are rebuilt on every call, because getText().toString() drops the ones applied
        // earlier.
        promptView.setText(content, TextView.BufferType.SPANNABLE);
    }

    private void startAll() {
        stopAll();
        hideAll();
        index = 0;
        playNext();
    }

    private void stopAll() {
        for (ViewGroupAnimator animation : animGroups) {
            animation.reset();
        }
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);
        promptView = (TextView) findViewById(R.id.prompt);
        // Each group gets its views through addTarget or addRepeatTarget; group six has only a
        // repeat target.
        ViewGroupAnimator step1 = new ViewGroupAnimator(getContext());
        step1.addTarget(findViewById(R.id.head));
        step1.addTarget(findViewById(R.id.back));
        step1.addRepeatTarget(findViewById(R.id.hair));
        step1.addRepeatTarget(findViewById(R.id.left_hand));
        animGroups.add(step1);

        ViewGroupAnimator step2 = new ViewGroupAnimator(getContext());
        step2.addTarget(findViewById(R.id.right_arm));
        step2.addTarget(findViewById(R.id.right_hand));
        step2.addRepeatTarget(findViewById(R.id.left_finger));
        step2.addRepeatTarget(findViewById(R.id.right_finger));
        step2.addRepeatTarget(findViewById(R.id.right_thumb));
        animGroups.add(step2);

        ViewGroupAnimator step3 = new ViewGroupAnimator(getContext());
        step3.addTarget(findViewById(R.id.butt));
        step3.addTarget(findViewById(R.id.leg_left));
        step3.addRepeatTarget(findViewById(R.id.toes_left));
        step3.addRepeatTarget(findViewById(R.id.toes_right));
        step3.addRepeatTarget(findViewById(R.id.leg_right));
        step3.addRepeatTarget(findViewById(R.id.shade_bottom_right));
        animGroups.add(step3);

        ViewGroupAnimator step4 = new ViewGroupAnimator(getContext());
        step4.addTarget(findViewById(R.id.face_front));
        step4.addTarget(findViewById(R.id.face));
        step4.addRepeatTarget(findViewById(R.id.cap));
        step4.addRepeatTarget(findViewById(R.id.cap_shade));
        animGroups.add(step4);

        ViewGroupAnimator step5 = new ViewGroupAnimator(getContext());
        step5.addTarget(findViewById(R.id.tail_front));
        step5.addTarget(findViewById(R.id.tail));
        step5.addRepeatTarget(findViewById(R.id.tail_circle));
        animGroups.add(step5);

        ViewGroupAnimator step6 = new ViewGroupAnimator(getContext());
        step6.addRepeatTarget(findViewById(R.id.tail_bottom));
        animGroups.add(step6);

        // Everything is hidden after the build, so nothing shows before the page becomes visible.
        hideAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Resets every group, blanks the page and prompt, and starts again from the first
            // group.
            startAll();
        } else {
            stopAll();
        }
    }

    @Override
    public void onAnimationEnd() {
        showPrompt();
        playNext();
    }
}
