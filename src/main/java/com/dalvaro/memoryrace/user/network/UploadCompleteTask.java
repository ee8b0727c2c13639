package com.dalvaro.memoryrace.user.network;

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
		if (1 == resultCode) {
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
