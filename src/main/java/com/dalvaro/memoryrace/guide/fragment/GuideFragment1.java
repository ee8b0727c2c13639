/*
 * Plays the first guide page as a chain of animation steps, one per child of the container, in
 * child order. initView builds the steps with this fragment as their listener and posts a
 * StartAnimationRunnable holding this fragment for 500 ms later. Each step's end calls playNext,
 * which starts the following step, so the chain advances itself until index passes the list.
 * Becoming visible restarts the chain from a hidden page, and becoming hidden stops every step.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseFragment;
import com.dalvaro.memoryrace.view.anim.GuideAnimationStep;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment1 extends BaseFragment implements Animation.AnimationListener {

    private RelativeLayout container;
    private List<GuideAnimationStep> animations = new ArrayList<>();
    /**
     * Position of the next step to start; it can grow past the list size.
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
    }


    private void playNext() {
        // The index grows even when nothing starts, so end callbacks after the last step have no
        // effect.
        if (index < animations.size()) {
            animations.get(index).start();
        }
        index++;
    }

    final void startAllAnimations() {
        Log.e("test", "=====11==startAllAnim====11====" + animations.size());
        // An empty list means initView has not run or the container has no children, so there is
        // nothing to start.
        if (animations.size() == 0) {
            return;
        }
        // Stopping and hiding before index is reset makes a restart begin from a blank page rather
        // than partway through the chain.
        stopAllAnimations();
        hideAll();
        index = 0;
        playNext();
    }

    private void stopAllAnimations() {
        for (GuideAnimationStep animation : animations) {
            animation.stop();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_guide1;
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);
        // This loop variable hides the index field; here it is the child position.
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            GuideAnimationStep step = null;
            // Child 4 gets a looping icon animation that repeats without end and keeps its last
            // frame; the other children use the step's default.
            if (index == 4) {
                Animation anim = AnimationUtils.loadAnimation(child.getContext(), R.anim.symbol_icon_anim);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setFillAfter(true);
                step = new GuideAnimationStep(child, anim);
                step.setListener(this);
                animations.add(step);
            } else {
                step = new GuideAnimationStep(child);
                step.setListener(this);
                animations.add(step);
            }
        }
        container.postDelayed(new StartAnimationRunnable(this), 500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("test", "=====11===setUserVisibleHint====11====");
            startAllAnimations();
        } else {
            // Hiding the page stops every step but leaves index as it was; the next visible call
            // resets it.
            stopAllAnimations();
        }
    }
}
