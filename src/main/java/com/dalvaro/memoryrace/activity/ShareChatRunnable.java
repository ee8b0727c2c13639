/*
 * Sends the pending share once, then clears the activity's extras so any later call to shareByType
 * does nothing.
 */
package com.dalvaro.memoryrace.activity;

class ShareChatRunnable implements Runnable {
    final ShareChatActivity activity;

    ShareChatRunnable(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareByType();
        activity.shareExtras = null;
    }
}
