/*
 * Keeps one shared, eagerly created list of registered activities, so that they can all be
 * finished together. Activities join with addActivity and leave with removeActivity; finishAll
 * finishes each one and then empties the list.
 */
package com.dalvaro.memoryrace.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理Activity
 */

public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();

    private List<Activity> activities = new LinkedList<>();

    private ActivityStack() { }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAll() {
        // Null entries are skipped. The clear afterwards means any later removeActivity call finds
        // nothing to remove.
        for (int i = 0; i < activities.size(); i ++) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first equal entry, so an activity added twice stays listed once.
            activities.remove(activity);
        }
    }
}
