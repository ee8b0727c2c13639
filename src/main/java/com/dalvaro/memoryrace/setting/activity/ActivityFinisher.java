/*
 * Runnable that finishes the activity held by a response listener when run;
 * ComplanitResponseListener posts it with a delay.
 */
package com.dalvaro.memoryrace.setting.activity;

class ActivityFinisher implements Runnable{
    final ComplanitResponseListener listener;

    ActivityFinisher(ComplanitResponseListener activityResponseListener) {
        this.listener = activityResponseListener;
    }

    @Override
    public void run() {
        this.listener.activity.finish();
    }
}
