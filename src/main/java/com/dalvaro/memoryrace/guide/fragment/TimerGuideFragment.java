/*
 * Plays the container's children as a chain, with a pause after the first child that a tap or a
 * five-second timer ends. The animations of all children but child 3 report their ends straight to
 * this fragment, which advances index. The end of the first child instead schedules an
 * AdvanceTask, which comes back through DelayedAdvanceRunnable to endWait on the main thread.
 * endWait advances only while a timer and task are both pending, then drops them, so taps outside
 * a wait do nothing. Children 3 and 4 shake together as one step.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.guide.anim.AnimatedView;

public class TimerGuideFragment extends BaseLazyFragment implements Animation.AnimationListener {

    /**
     * Package-visible so AdvanceTask can post to it.
     */
    RelativeLayout container;

    private List<AnimatedView> animations = new ArrayList<>();
    private int index = 0;
    private Timer timer = null;
    private TimerTask timerTask = null;

    private void hideChildren() {
        if (container == null) {
            return;
        }
        View view;
        for (int i = 0; i < container.getChildCount(); i++) {
            view = container.getChildAt(i);
            view.setVisibility(View.INVISIBLE);
        }
    }

    final void advance() {
        if (index < animations.size()) {
            // Children 3 and 4 start in the same call, which needs a child at index 4. index then
            // ends at 5.
            if (index == 3) {
                animations.get(index).startAnimation();
                index++;
            }
            animations.get(index).startAnimation();
        }
        index++;
    }

    private void restart() {
        stopAnimations();
        hideChildren();
        index = 0;
        advance();
    }

    private void startTimer() {
        scheduleTimer();
        Log.e("test", "========startHistoryTabTimerTask()=======");
    }

    private void scheduleTimer() {
        // A new Timer and task are made for each wait, since a cancelled Timer or an already
        // scheduled task cannot be scheduled again.
        try {
            if (timer == null)
                timer = new Timer();
            if (timerTask == null)
                timerTask = new AdvanceTask(this);
            if (timer != null && timerTask != null) {
                timer.schedule(timerTask, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAnimations() {
        for (AnimatedView view : animations) {
            view.hide();
        }
    }

    final void endWait() {
        // Both are set only while a wait is pending.
        if (timer != null && timerTask != null) {
            advance();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_timer_guide;
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);

        View child;
        AnimatedView view;
        for (int i = 0; i < container.getChildCount(); i++) {
            child = container.getChildAt(i);

            if (i == 3) {
                //translation animation.
                Animation anim = createTranslation(3);
                view = new AnimatedView(child, anim);
            } else if (i == 4) {
                //rotate animation.
                Animation anim = createRotation(3);
                view = new AnimatedView(child, anim);
            } else {
                view = new AnimatedView(child);
            }
            // Children 3 and 4 start and end together, so only child 4's end goes on.
            if (i != 3) {
                view.setAnimationListener(this);
            }
            animations.add(view);
        }
        hideChildren();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // index is 1 only after the first child ends, so only that end starts the wait. The next
        // step then comes from endWait.
        if (index == 1) {
            startTimer();
        } else {
            advance();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A tap during the wait ends it early. At other times endWait finds no timer and does
        // nothing.
        if (v.getId() == R.id.container) {
            endWait();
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
            restart();
        } else {
            if (container != null) {
                container.setOnClickListener(null);
            }
            // A pending wait ends with the page, and stopAnimations clears the step that
            // endWait starts. Showing the page again plays it and waits anew.
            endWait();
            stopAnimations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timer so its thread ends and no late step is posted.
        endWait();
    }

    public Animation createRotation(int cycleCount) {
        // Swings between -20 and +20 degrees about the view's centre, three cycles per 500 ms
        // pass. It plays twice for 1 second and ends at 0.
        Animation mRotate = new RotateAnimation(
                0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotate.setInterpolator(new CycleInterpolator(cycleCount));
        mRotate.setRepeatCount(1);
        mRotate.setDuration(500);
        mRotate.setFillAfter(true);
        return mRotate;
    }

    public Animation createTranslation(int cycleCount) {
        // Shakes between -10 and +10 pixels along X with the same timing as the rotation, so both
        // end together.
        Animation mTranslateAnim = new TranslateAnimation(0, 10, 0, 0);
        mTranslateAnim.setInterpolator(new CycleInterpolator(cycleCount));
        mTranslateAnim.setRepeatCount(1);
        mTranslateAnim.setDuration(500);
        mTranslateAnim.setFillAfter(true);
        return mTranslateAnim;
    }
}
