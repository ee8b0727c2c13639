/*
 * Plays the container's children one at a time as a chain. Each child is wrapped in an
 * AnimatedView whose animation reports straight to this fragment, and each end starts the next
 * child. The chain starts from a delayed post after the views are built, and again whenever the
 * page becomes visible. Leaving the page hides every child. index is shared by both paths and
 * marks the next child to start.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.guide.anim.AnimatedView;

public class AnimatedPageFragment extends BaseLazyFragment implements Animation.AnimationListener {

    private RelativeLayout container;

    private List<AnimatedView> animations = new ArrayList<>();
    private int index = 0;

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

    private void advanceAnimation() {
        // index still grows past the end, so a late end starts nothing.
        if (index < animations.size()) {
            animations.get(index).startAnimation();
        }
        index++;
    }

    final void startAllAnimations() {
        Log.e("test", "=====11==startAllAnim====11====" + animations.size());
        // The page can be shown before initView has built the list, so an empty list starts
        // nothing.
        if (animations.size() == 0) {
            return;
        }

        stopAnimations();
        hideChildren();
        index = 0;
        advanceAnimation();
    }

    private void stopAnimations() {
        for (AnimatedView view : animations) {
            view.hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_page_animated;
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);
        View child;
        for (int i = 0; i < container.getChildCount(); i++) {
            child = container.getChildAt(i);

            // The fifth child repeats without end, so its animation gives no end callback while it
            // runs and the chain waits on it.
            if (i == 4) {
                Animation anim = AnimationUtils.loadAnimation(child.getContext(), R.anim.scale);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setFillAfter(true);

                AnimatedView view = new AnimatedView(child, anim);
                // Replaces the wrapper's own listener, so ends come to onAnimationEnd here.
                view.setAnimationListener(this);
                animations.add(view);
            } else {
                AnimatedView view = new AnimatedView(child);
                view.setAnimationListener(this);
                animations.add(view);
            }
        }
        // Starts the chain half a second after the views are built.
        container.postDelayed(new StartRunnable(this), 500);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        advanceAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.e("test", "=====11===setUserVisibleHint====11====");
            startAllAnimations();
        } else {
            stopAnimations();
        }
    }
}
