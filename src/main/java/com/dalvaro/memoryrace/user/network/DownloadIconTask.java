package com.dalvaro.memoryrace.user.network;

class DownloadIconTask implements Runnable {
	private final UserInfoService outer;
	private final String path;

	DownloadIconTask(UserInfoService userInfoService, String str) {
		outer = userInfoService;
		path = str;
	}

	@Override
	public void run() {
		outer.loadIcon(outer.context.getApplicationContext(), path);
	}
}
