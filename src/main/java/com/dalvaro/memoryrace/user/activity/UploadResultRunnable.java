/*
 * Finishes an avatar upload on the UI thread. It closes the dialogs, then either reports success
 * and saves the returned image URL or shows the error text.
 */
package com.dalvaro.memoryrace.user.activity;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.upload.IconUploader;
import com.dalvaro.netlibrary.upload.ToastUtil;

class UploadResultRunnable implements Runnable {
    final UploadCallback uploadCallback;
    final int code;
    final String message;

    UploadResultRunnable(UploadCallback uploadCallback, int code, String message){
        this.uploadCallback = uploadCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        uploadCallback.activity.dismissDialogs();
        // With the success code, the message is the uploaded image URL; with any other code, it is
        // the error text shown to the user.
        if (IconUploader.UPLOAD_SUCCESS_CODE == code){
            ToastUtil.showSuccessRes(R.string.upload_ok);
            uploadCallback.activity.saveHeadImageUrl(message);
        }else {
            ToastUtil.showError(message);
        }
    }
}
