/*
 * Delayed task posted by SplashActivity.initData. When it runs, it records the timer's readiness
 * step through proceedIfReady.
 */
package com.dalvaro.memoryrace.guide.activity;

class SplashStepRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashStepRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.proceedIfReady();
    }
}
