/*
 * Holds an Activity passed in at construction, along with a destroyed flag that starts false and
 * an alive flag that starts true.
 */
package com.dalvaro.memoryrace.util;

import android.app.Activity;

public class ActivityWrapper {
    private boolean destroyed = false;
    private boolean alive = true;
    private Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
