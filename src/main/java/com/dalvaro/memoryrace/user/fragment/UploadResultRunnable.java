/*
 * Finishes an avatar upload on the UI thread: it closes the loading dialog opened by
 * uploadHeadImage, then either stores the returned image path or shows the server's message as an
 * error.
 */
package com.dalvaro.memoryrace.user.fragment;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.netlibrary.upload.IconUploader;
import com.dalvaro.netlibrary.upload.ToastUtil;

class UploadResultRunnable implements Runnable {

    final int resultCode;
    final String message;
    final UploadProgressCallback owner;

    UploadResultRunnable(UploadProgressCallback owner, int resultCode, String message) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.profileFragment.getActivity()).dismissDialogs();
        if (IconUploader.UPLOAD_SUCCESS_CODE == resultCode) {
            ToastUtil.showSuccessRes(R.string.upload_ok);
            // On success, message holds the server response, which saveHeadImageUrl parses.
            owner.profileFragment.saveHeadImageUrl(message);
        } else {
            ToastUtil.showError(message);
        }
    }
}
