/*
 * Plays the third guide page as a chain of steps over the container's children, but pauses after
 * the first step. When step 0 ends, onAnimationEnd schedules a HistoryTimerTask holding this
 * fragment for 30 seconds later instead of continuing. A tap on the container runs stopTimer,
 * which starts the next step if a wait is pending and then cancels the timer. playNext starts
 * steps 3 and 4 together: a horizontal shake and a rotating wobble. index, timer and timerTask are
 * shared by the animation callbacks, the tap handler and visibility changes.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseFragment;
import com.dalvaro.memoryrace.view.anim.GuideAnimationStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideFragment3 extends BaseFragment implements Animation.AnimationListener {

    RelativeLayout container;
    private List<GuideAnimationStep> animations = new ArrayList<>();
    private int index = 0;
    /**
     * Both timer and timerTask are null when no wait is pending; stopTimer checks this to decide
     * whether to advance.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;

    private void hideAll() {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
        }
    }


    final void playNext() {
        if (index < animations.size()) {
            // At index 3 one call starts both step 3 and step 4 and leaves index at 5. So when
            // step 2 ends, both start, and step 4's end then starts step 5.
            if (index == 3) {
                animations.get(index).start();
                index++;
            }
            animations.get(index).start();
        }
        index++;
    }

    private void resetAnimations() {
        stopAnimations();
        hideAll();
        index = 0;
        playNext();
    }


    private void startHistoryTimer() {
        scheduleTimer();
        Log.e("test", "========startHistoryTabTimerTask()=======");
    }

    private void scheduleTimer() {
        try {
            // Timer and task are created lazily and reused while set; a java.util.Timer runs its
            // tasks on its own background thread, not the UI thread.
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new HistoryTimerTask(this);
            }
            // Runs once, 30000 ms later. Scheduling a TimerTask that was already scheduled throws
            // IllegalStateException, which the catch only prints.
            if ((timer != null) && (timerTask != null))
                timer.schedule(timerTask, 30000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAnimations() {
        for (GuideAnimationStep animation : animations) {
            animation.stop();
        }
    }

    private void stopTimer() {
        // A pending wait means step 0 has ended and the page is paused, so the call moves on to
        // the next step before cancelling.
        if ((this.timer != null) && (this.timerTask != null)) {
            playNext();
        }

        // Both are cancelled and set to null so the next wait builds a fresh Timer, since a
        // cancelled Timer accepts no new tasks.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // index is 1 only right after step 0 ends, so that end starts the wait instead of the next
        // step.
        if (index == 1) {
            startHistoryTimer();
        } else {
            playNext();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_guide3;
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            GuideAnimationStep step = null;
            if (index == 3) {
                // Child 3 gets a shake and child 4 a wobble; the other children use the step's
                // default animation.
                Animation anim = createTranslateAnimation(3);
                step = new GuideAnimationStep(child, anim);
            } else if (index == 4) {
                Animation anim = createRotateAnimation(3);
                step = new GuideAnimationStep(child, anim);
            } else {
                step = new GuideAnimationStep(child);
            }
            // Steps 3 and 4 start and end together, so only step 4's end plays the next step.
            if (index != 3) {
                step.setListener(this);
            }
            animations.add(step);
        }
        hideAll();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on the container itself count; this fragment is its click listener only while
        // the page is visible.
        if (v.getId() == R.id.container) {
            stopTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Taps are handled only while the page is visible. A jump to this page shows it
            // before its view exists.
            if (container != null) {
                container.setOnClickListener(this);
            }
            resetAnimations();
        } else {
            if (container != null) {
                container.setOnClickListener(null);
            }
            // A pending wait ends with the page, and stopAnimations clears the step that
            // stopTimer starts. Showing the page again plays it and waits anew.
            stopTimer();
            stopAnimations();
        }
    }

    public Animation createRotateAnimation(int cycles) {
        // Rotates about the view's center. The CycleInterpolator with 3 cycles drives the angle
        // along a sine, so it swings between -20 and 20 degrees three times in each 500 ms run.
        // repeatCount 1 plays the run twice, ending back at 0 degrees, where fill-after holds it.
        RotateAnimation animation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        CycleInterpolator interpolator = new CycleInterpolator(cycles);
        animation.setInterpolator(interpolator);
        animation.setRepeatCount(1);
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }

    public Animation createTranslateAnimation(int cycles) {
        // The sine from the CycleInterpolator moves the view between 10 pixels right and 10 pixels
        // left, three times per 500 ms run. The run plays twice and ends at the starting position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator interpolator = new CycleInterpolator(cycles);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

}
