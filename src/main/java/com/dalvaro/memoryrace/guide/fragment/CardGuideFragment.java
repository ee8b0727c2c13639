/*
 * Plays a guide on cards as one long chain of AnimatedViews, each started when the one before it
 * ends. The list is built on a later main-thread turn after initView. setupFirstStep adds the
 * first cards and the shrinking numbers card, then setupSequence adds the rest, and list order is
 * play order. Some views appear twice, first with the default scale and then with a pulse, so the
 * same view plays both in turn. restart, called from setUserVisibleHint, hides everything, sets
 * the starting visibility and plays from the first entry. Hiding the page clears and hides every
 * view.
 */
package com.dalvaro.memoryrace.guide.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.guide.anim.AnimatedView;

public class CardGuideFragment extends BaseLazyFragment implements AnimatedView.AnimationEndListener {

    private RelativeLayout container;

    private List<AnimatedView> animations = new ArrayList<>();
    private int index = 0;

    private Animation createPulseAnimation() {
        // false keeps each part's own interpolator, which the cycling shake needs.
        AnimationSet set = new AnimationSet(false);
        Animation anim = new ScaleAnimation(1, 1.2f, 1, 1.2f, 0.5f, 0.5f);
        anim.setDuration(1000);
        set.addAnimation(anim);

        anim = new TranslateAnimation(0, 10, 0, 10);
        // The cycle runs 5 times in the second, so the view shakes between -10 and +10 pixels on
        // both axes. For example, it is at +10 at 50 ms, and it ends back at 0.
        anim.setInterpolator(new CycleInterpolator(5.0f));
        anim.setDuration(1000);
        set.addAnimation(anim);

        // The parts of a set compose, so the way back scales by 1/1.2 over the 1.2 that the first
        // part holds, once the first second is over.
        anim = new ScaleAnimation(1, 1 / 1.2f, 1, 1 / 1.2f, 0.5f, 0.5f);
        anim.setStartOffset(1000);
        anim.setDuration(1000);
        set.addAnimation(anim);
        // The whole pulse takes 2 seconds and holds its end frame.
        set.setFillAfter(true);
        return set;
    }

    private void resetViews() {
        for (int i = 0; i < animations.size(); i++) {
            View view = animations.get(i).getView();
            // Only the numbers card starts shown. Every other card, including clear, waits hidden
            // for its turn.
            if (view.getId() == R.id.numbers_card_root) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        // clear is also in the list, but it may not be there yet when the list is still empty, so
        // it is hidden directly.
        findViewById(R.id.clear).setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_guide3;
    }

    @Override
    public void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.container);

        //delay start sequence.
        container.post(new StartSequenceRunnable(this));
    }

    /**
     * Must run once and before setupSequence, since each call appends and the list order is the
     * play order.
     */
    final void setupFirstStep() {
        AnimatedView view = new AnimatedView(findViewById(R.id.guide3_card3), this);
        animations.add(view);

        view = new AnimatedView(findViewById(R.id.guide3_card_x), this);
        animations.add(view);

        //clear.
        View clear = findViewById(R.id.clear);
        // Moves from where it is by the clear view's pivot, X along X and Y along Y. Both come
        // from the view's laid-out size.
        Animation anim = new TranslateAnimation(0, clear.getPivotX(), 0, clear.getPivotY());
        anim.setDuration(1000);
        anim.setFillAfter(true);

        // Shrinks to nothing towards its top-left corner while it moves, over the same second.
        Animation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        scale.setDuration(1000);
        scale.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(scale);

        // The set constructor leaves the end listener empty, hence the explicit
        // setOnAnimationListener below.
        view = new AnimatedView(findViewById(R.id.numbers_card_root), set);
        view.setOnAnimationListener(this);
        animations.add(view);
    }

    final void setupSequence() {
        View view;
        //add views to sequence.
        animations.add(new AnimatedView(findViewById(R.id.clear), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card5), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card_x2), this));

        animations.add(new AnimatedView(findViewById(R.id.guide3_card7), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card_x3), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card_point), this));

        animations.add(new AnimatedView(findViewById(R.id.guide3_card6), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card7_2), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card_3_7), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card5_2), this));
        animations.add(new AnimatedView(findViewById(R.id.guide3_card6_2), this));
        // The pulse card first gets the plain scale entry, then the pulse entry on the same view.
        // The three cards after it follow the same pattern.
        animations.add(new AnimatedView(findViewById(R.id.guide3_card_pulse), this));

        view = findViewById(R.id.guide3_card_pulse);
        AnimatedView viewAnim = new AnimatedView(view, createPulseAnimation());
        viewAnim.setOnAnimationListener(this);
        animations.add(viewAnim);

        animations.add(new AnimatedView(findViewById(R.id.guide3_card3_2), this));
        view = findViewById(R.id.guide3_card3_2);
        viewAnim = new AnimatedView(view, createPulseAnimation());
        viewAnim.setOnAnimationListener(this);
        animations.add(viewAnim);

        animations.add(new AnimatedView(findViewById(R.id.guide3_card9), this));
        view = findViewById(R.id.guide3_card9);
        viewAnim = new AnimatedView(view, createPulseAnimation());
        viewAnim.setOnAnimationListener(this);
        animations.add(viewAnim);

        animations.add(new AnimatedView(findViewById(R.id.guide3_card4), this));
        view = findViewById(R.id.guide3_card4);
        viewAnim = new AnimatedView(view, createPulseAnimation());
        viewAnim.setOnAnimationListener(this);
        animations.add(viewAnim);
    }

    private void advance() {
        // index goes past the end after the last entry, so later ends start nothing.
        if (index < animations.size()) {
            animations.get(index).startAnimation();
        }
        index++;
    }

    private void restart() {
        // Visibility can arrive before the posted setup has filled the list. In that case nothing
        // plays.
        if (animations.size() == 0) {
            return;
        }

        stopAnimations();
        resetViews();
        index = 0;
        advance();
    }

    private void stopAnimations() {
        for (AnimatedView view : animations) {
            view.hide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            restart();
        } else {
            stopAnimations();
        }
    }

    @Override
    public void onFinished(AnimatedView view, Animation animation) {
        // The next entry starts before the numbers card is swapped out. That next entry is clear,
        // which is shown here as it begins to animate.
        advance();

        if (view.getView().getId() == R.id.numbers_card_root) {
            view.getView().setVisibility(View.INVISIBLE);
            findViewById(R.id.clear).setVisibility(View.VISIBLE);
        }
    }
}
