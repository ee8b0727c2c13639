/*
 * Posted with a delay from initView to start the fragment's animation chain.
 */
package com.dalvaro.memoryrace.guide.fragment;

class StartRunnable implements Runnable {
    final AnimatedPageFragment fragment;

    StartRunnable(AnimatedPageFragment anmatedPageFragment) {
        fragment = anmatedPageFragment;
    }

    public void run() {
        fragment.startAllAnimations();
    }
}
