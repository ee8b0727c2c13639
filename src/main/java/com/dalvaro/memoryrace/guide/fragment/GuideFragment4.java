/*
 * Plays a step-by-step guide as a chain of view animations, and the order of the steps list is the
 * play order. Each step's end callback reaches onAnimationEnd, which calls advanceStep to start
 * the next step, so only one step is started at a time. The shared cursor currentStep records
 * which step comes next. startSequence stops every step, shows only the pause button, rewinds the
 * cursor to zero and starts the first step. The sequence starts when the fragment becomes visible
 * to the user and is stopped when it is hidden.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseFragment;
import com.dalvaro.memoryrace.widget.animation.GuideAnimationStep;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment4 extends BaseFragment implements GuideAnimationStep.AnimationEndListener {

    /**
     * Steps in play order. One view can fill two steps in a row, for example btn_refresh appears
     * once with the listener-only constructor and then again with a pulse animation.
     */
    private List<GuideAnimationStep> steps = new ArrayList<>();
    /**
     * Index of the next step to start. It keeps growing past the end of the list, and advanceStep
     * then starts nothing.
     */
    private int currentStep = 0;

    private RelativeLayout rootLayout;

    /**
     * Builds a two-second pulse. In the first second the view scales up by 0.2 and shakes through
     * a translate; in the next second it scales back down. The six-argument ScaleAnimation takes
     * its pivot as absolute pixels, here 0.5, 0.5.
     */
    private Animation createPulseAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        Animation scaleSmall = new ScaleAnimation(1.0f, 1.0f + 0.2f, 1.0f, 1.0f + 0.2f, 0.5f, 0.5f);
        scaleSmall.setDuration(1000);
        animationSet.addAnimation(scaleSmall);

        Animation translate = new TranslateAnimation(0, 10, 0, 10);
        // CycleInterpolator(5) runs the 0..10 px translate as five sine cycles over 1000 ms, which
        // is 200 ms per wobble, between -10 and +10 px.
        translate.setInterpolator(new CycleInterpolator(5));
        translate.setDuration(1000);
        animationSet.addAnimation(translate);

        // The parts of a set compose, so the way back scales by 1/1.2 over the 1.2 that scaleSmall
        // holds, once the first second is over.
        Animation scaleLarge = new ScaleAnimation(1.0f, 1.0f / (1.0f + 0.2f), 1.0f, 1.0f / (1.0f + 0.2f), 0.5f, 0.5f);
        // The 1000 ms offset makes the shrink begin just as the growth ends, so the whole set
        // lasts 2000 ms.
        scaleLarge.setStartOffset(1000);
        scaleLarge.setDuration(1000);
        animationSet.addAnimation(scaleLarge);
        // Fill-after keeps the final composed transform, 1.2 × (1/1.2) = 1.0, so the view comes to
        // rest at its original size.
        animationSet.setFillAfter(true);
        return animationSet;
    }


    /**
     * Hides every step view except btn_pause. btn_play is then hidden by a direct lookup, so it
     * stays hidden even when no step holds it.
     */
    private void resetVisibility() {
        // 初始只显示暂停按钮
        for (int i = 0; i < steps.size(); i++) {
            View view = steps.get(i).getView();
            if (view.getId() == R.id.btn_pause) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        findViewById(R.id.btn_play).setVisibility(View.INVISIBLE);

    }

    /**
     * Appends the opening steps: btn_face5 and btn_face6, then btn_pause. The pause step moves the
     * button by the play button's pivot offsets while it shrinks to nothing over one second. Steps
     * play in the order they are appended, so the order of calls to the two setup methods sets the
     * play order.
     */
    final void setupFirstSteps() {
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_face5), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_face6), this));
        View playBtn = findViewById(R.id.btn_play);
        // The play button's pivot is read when this line runs, so the size of the move depends on
        // layout having already happened.
        TranslateAnimation toPlayBtnAni = new TranslateAnimation(0, playBtn.getPivotX(), 0, playBtn.getPivotY());
        toPlayBtnAni.setDuration(1000);
        toPlayBtnAni.setFillAfter(true);
        // RELATIVE_TO_SELF 0,0 anchors the shrink at the view's own top-left corner.
        Animation hideAni = new ScaleAnimation(1.f, 0.f, 1.f, 0.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f);
        hideAni.setDuration(1000);
        hideAni.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(toPlayBtnAni);
        animationSet.addAnimation(hideAni);
        GuideAnimationStep guideAnimationStep = new GuideAnimationStep(findViewById(R.id.btn_pause), animationSet);
        // This constructor takes an animation rather than a listener, so the listener is attached
        // here. Without it the chain would stop after this step.
        guideAnimationStep.setOnAnimationListener(this);
        steps.add(guideAnimationStep);
    }

    final void setupAllSteps() {
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_play), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_same_bianhao), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.tv_text2), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_same_jiazhang), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.tv_text1), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_same_huoche), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_has_num), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_has_animal), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.tv_text4), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_has_story), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.tv_text3), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_refresh), this));
        // Each of the last four buttons gets two steps: a listener-only step, then a pulse step.
        // The pulse step's listener is set on the element just added, at size() - 1.
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_refresh), createPulseAnimation()));
        steps.get(steps.size() - 1).setOnAnimationListener(this);
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_start_play), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_start_play), createPulseAnimation()));
        steps.get(steps.size() - 1).setOnAnimationListener(this);
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_next_group), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_next_group), createPulseAnimation()));
        steps.get(steps.size() - 1).setOnAnimationListener(this);
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_stop_play), this));
        steps.add(new GuideAnimationStep(findViewById(R.id.btn_stop_play), createPulseAnimation()));
        steps.get(steps.size() - 1).setOnAnimationListener(this);
    }


    /**
     * Starts the step at the cursor only when it is in range, then moves the cursor on. Each end
     * callback calls this again, which links the steps into a chain.
     */
    private void advanceStep() {
        if (currentStep < steps.size()) {
            steps.get(currentStep).start();
        }
        currentStep++;
    }

    private void startSequence() {
        // With no steps, the cursor and view visibility are left untouched.
        if (steps.size() == 0) {
            return;
        }
        // Steps still running from an earlier pass are stopped before the visibility reset and the
        // rewind.
        stopSequence();
        resetVisibility();
        currentStep = 0;
        advanceStep();
    }

    private void stopSequence() {
        for (GuideAnimationStep step : steps) {
            step.stop();
        }
    }

    @Override
    public void initView() {
        super.initView();
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        // Posting defers the start to a later turn of the UI thread's message queue, after the
        // current layout work.
        rootLayout.post(new StartGuideRunnable(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startSequence();
        } else {
            stopSequence();
        }
    }

    @Override
    public void onAnimationEnd(GuideAnimationStep step, Animation animation) {
        // The next step is started before the pause-to-play swap below. The pause view is hidden
        // because its fill-after shrink leaves it at zero scale.
        advanceStep();
        // 暂停按钮动画结束后换成播放按钮
        if (step.getView().getId() == R.id.btn_pause) {
            step.getView().setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_layout;
    }
}
