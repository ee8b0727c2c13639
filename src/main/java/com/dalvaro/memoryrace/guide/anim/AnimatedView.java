/*
 * Pairs one view with one animation so a fragment can start, clear or hide it and hear when it
 * ends. By default the animation is the scale resource, held at its last frame, and the wrapper
 * listens to it itself. It passes each end on to an optional AnimationEndListener, along with the
 * wrapper and the animation. Calling setAnimationListener gives the animation to another listener
 * instead. Android keeps one listener per animation, so the end listener is then no longer called.
 */
package com.dalvaro.memoryrace.guide.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalvaro.memoryrace.R;

public class AnimatedView implements Animation.AnimationListener {

    private View view;
    private Animation animation;
    private AnimationEndListener listener;

    public AnimatedView(View view) {
        this(view, (AnimationEndListener) null);
    }

    public AnimatedView(View view, AnimationEndListener onAnimationEndListener) {
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale);
        anim.setFillAfter(true);

        this.view = view;
        this.animation = anim;
        this.animation.setAnimationListener(this);

        listener = onAnimationEndListener;
    }

    /**
     * The given animation must not be null, since the listener is set on it here. No end listener
     * is set, so setOnAnimationListener is needed to hear its end.
     */
    public AnimatedView(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
        this.animation.setAnimationListener(this);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        if (animation != null) {
            animation.setAnimationListener(listener);
        }
    }

    public void setOnAnimationListener(AnimationEndListener onEndListener) {
        listener = onEndListener;
    }

    public View getView() {
        return view;
    }

    public void startAnimation() {
        if (animation != null && view != null) {
            view.startAnimation(animation);
        }
    }

    public void clearAnimation() {
        if (view != null) {
            view.clearAnimation();
        }
    }

    public void hide() {
        if (view != null) {
            clearAnimation();
            view.setVisibility(View.INVISIBLE);
        }
    }

    //==========animationListener==========
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (listener != null) {
            listener.onFinished(this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public interface AnimationEndListener {
        void onFinished(AnimatedView animatedView, Animation animation);
    }
}
