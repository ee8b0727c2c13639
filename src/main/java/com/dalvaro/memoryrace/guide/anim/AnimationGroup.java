/*
 * Plays a set of views as one step. Views added with addSimultaneous all run the scale animation
 * at once, and views added with addSequential run the zoom-in animation one after another. Each
 * view's animation is kept in its tag, and the group listens to all of them. It counts ends until
 * every animation has finished, then tells the GroupEndListener passed to startAnim. Views are
 * added first, and startAnim is called again after reset to replay.
 */
package com.dalvaro.memoryrace.guide.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import com.dalvaro.memoryrace.R;

public class AnimationGroup implements Animation.AnimationListener {

    private Context context;
    private List<View> simultaneousViews;
    private List<View> sequentialViews;
    private int completedCount = 0;
    private GroupEndListener endListener;

    public AnimationGroup(Context ctx) {
        context = ctx;
        simultaneousViews = new ArrayList<View>();
        sequentialViews = new ArrayList<View>();
    }

    public void addSequential(View view) {
        //load animation.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        anim.setFillAfter(true);
        anim.setAnimationListener(this);
        // Offsets grow with the number added so far: with a duration d, the third sequential view
        // waits 2d.
        anim.setStartOffset(anim.getDuration() * sequentialViews.size());

        view.setTag(anim);
        sequentialViews.add(view);
    }

    public void addSimultaneous(View view) {
        //load animation.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale);
        anim.setFillAfter(true);
        anim.setAnimationListener(this);

        view.setTag(anim);
        simultaneousViews.add(view);
    }

    //=========animationListener===========
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        completedCount++;
        // Fires once the count reaches the number of views. A group with no views gets no ends and
        // never fires.
        if (completedCount >= simultaneousViews.size() + sequentialViews.size()) {
            if (endListener != null) {
                endListener.onAnimationEnd();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public void startAnim(GroupEndListener gEndListener) {
        endListener = gEndListener;
        completedCount = 0;

        for (View view : simultaneousViews) {
            view.setVisibility(View.INVISIBLE);
            view.startAnimation((Animation) view.getTag());
        }

        for (int i = 0; i < sequentialViews.size(); i++) {
            View view = sequentialViews.get(i);
            view.setVisibility(View.INVISIBLE);
            Animation anim = (Animation) view.getTag();
            if (simultaneousViews.size() > 0) {
                // When a simultaneous part exists, sequential views wait for it first, timed by
                // the first simultaneous view's duration. With 500 ms there and 300 ms each here,
                // the offsets become 500 and 800.
                anim.setStartOffset(((Animation) simultaneousViews.get(0).getTag()).getDuration() + anim.getDuration() * i);
            }
            view.startAnimation(anim);
        }
    }

    public void reset() {
        for (View view : simultaneousViews) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
        }

        for (View view : sequentialViews) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface GroupEndListener {
        void onAnimationEnd();
    }
}
