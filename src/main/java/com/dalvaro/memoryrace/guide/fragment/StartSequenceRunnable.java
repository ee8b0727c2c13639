/*
 * Posted from initView. Builds the card guide's animation list, first step then sequence, in that
 * required order.
 */
package com.dalvaro.memoryrace.guide.fragment;

class StartSequenceRunnable implements Runnable {
    final CardGuideFragment fragment;

    StartSequenceRunnable(CardGuideFragment cardGuideFragment) {
        fragment = cardGuideFragment;
    }

    public void run() {
        fragment.setupFirstStep();
        fragment.setupSequence();
    }
}
