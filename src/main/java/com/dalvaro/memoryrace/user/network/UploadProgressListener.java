package com.dalvaro.memoryrace.user.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvaro.netlibrary.upload.IconUploader;

class UploadProgressListener implements IconUploader.UploadProcessListener {
	final UserInfoService outer;

	UploadProgressListener(UserInfoService userInfoService) {
		outer = userInfoService;
	}

	@Override
	public void onProgress(int i) {
		Log.e("test", "===上传进度===" + i);
	}

	@Override
	public void onResult(int i, String str) {
		// deliver the result on the main thread
		new Handler(Looper.getMainLooper()).post(new UploadCompleteTask(this, i, str));
	}

	@Override
	public void onTotalSize(int i) {
	}
}
