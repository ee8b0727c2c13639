/*
 * Runs on the main thread once an icon upload ends. Only IconUploader's success code saves the
 * response as the head image URL and reports true; any other code reports false. The view is
 * null-checked on both paths.
 */
package com.dalvaro.memoryrace.user.network;

import com.dalvaro.netlibrary.upload.IconUploader;

class UploadCompleteTask implements Runnable {
	private final UploadProgressListener outer;
	private final int resultCode;
	private final String response;

	UploadCompleteTask(UploadProgressListener uploadProgressListener, int resultCode, String response) {
		outer = uploadProgressListener;
		this.resultCode = resultCode;
		this.response = response;
	}

	@Override
	public void run() {
		if (IconUploader.UPLOAD_SUCCESS_CODE == resultCode) {
			outer.outer.saveHeadImage(response);
			if (outer.outer.view != null) {
				outer.outer.view.onIconUploaded(true);
			}
			return;
		}
		if (outer.outer.view != null) {
			outer.outer.view.onIconUploaded(false);
		}
	}
}
