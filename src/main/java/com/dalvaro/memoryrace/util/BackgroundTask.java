/*
 * Runs PrefsHelper.runTask with the owner, key and param off the main thread, then passes its
 * Boolean result to the callback on the main thread in onPostExecute.
 */
package com.dalvaro.memoryrace.util;

import android.os.AsyncTask;

class BackgroundTask extends AsyncTask<Void, Void, Boolean> {
    final PrefsHelper.Callback callback;
    final Object param;
    final String key;
    final PrefsHelper owner;

    BackgroundTask(PrefsHelper owner, String key, Object param, PrefsHelper.Callback callback) {
        this.owner = owner;
        this.key = key;
        this.param = param;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return PrefsHelper.runTask(owner, key, param);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A null callback is allowed, and the result is then simply dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
