/*
 * Receives IconUploader progress and results for UserProfileFragment. Results are posted to the
 * fragment's root view so that UploadResultRunnable runs on the UI thread; progress is only logged
 * and the total size is ignored.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.util.Log;
import android.view.View;

import com.dalvaro.netlibrary.upload.IconUploader;

class UploadProgressCallback implements IconUploader.UploadProcessListener {
    final UserProfileFragment profileFragment;

    UploadProgressCallback(UserProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResult(final int resultCode, final String message) {
        View view = profileFragment.getView();
        // A null view means the fragment has no layout, and the result is then dropped.
        if (view != null) {
            view.post(new UploadResultRunnable(this, resultCode, message));
        }
    }

    @Override
    public void onProgress(int count) {
        Log.e("test", "===上传进度===" + count);
    }

    @Override
    public void onTotalSize(int size) {

    }
}
