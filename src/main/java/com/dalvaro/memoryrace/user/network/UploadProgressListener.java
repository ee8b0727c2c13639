/*
 * Receives IconUploader callbacks for a UserInfoService upload. Progress is only logged and total
 * size is ignored, while the final result is reposted to the main looper as an UploadCompleteTask.
 */
package com.dalvaro.memoryrace.user.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvaro.netlibrary.upload.IconUploader;

class UploadProgressListener implements IconUploader.UploadProcessListener {
	/**
	 * Package-visible so UploadCompleteTask can reach the service, its view and saveHeadImage.
	 */
	final UserInfoService outer;

	UploadProgressListener(UserInfoService userInfoService) {
		outer = userInfoService;
	}

	@Override
	public void onProgress(int size) {
		Log.e("test", "===上传进度===" + size);
	}

	@Override
	public void onResult(int code, String message) {
		// deliver the result on the main thread
		new Handler(Looper.getMainLooper()).post(new UploadCompleteTask(this, code, message));
	}

	@Override
	public void onTotalSize(int size) {
	}
}
