/*
 * Receives avatar upload events for the profile editor: progress is only logged, the total size is
 * ignored, and the final result is handed to the UI thread.
 */
package com.dalvaro.memoryrace.user.activity;

import android.util.Log;

import com.dalvaro.netlibrary.upload.IconUploader;

class UploadCallback implements IconUploader.UploadProcessListener {

    final EditUserInfoDetailActivity activity;

    UploadCallback(EditUserInfoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) {
        // View.post queues the result on the avatar view's main-thread queue, so the dialog and
        // toast work runs there whichever thread reports the result.
        activity.avatarView.post(new UploadResultRunnable(this, code, message));
    }

    @Override
    public void onProgress(int value) {
        Log.e("test","===上传进度==="+value);
    }

    @Override
    public void onTotalSize(int value) {

    }
}
