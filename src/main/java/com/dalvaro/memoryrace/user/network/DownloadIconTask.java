/*
 * Runnable that calls loadIcon for one URL with the application context; downloadIcon runs it on a
 * new thread.
 */
package com.dalvaro.memoryrace.user.network;

class DownloadIconTask implements Runnable {
	private final UserInfoService outer;
	private final String path;

	DownloadIconTask(UserInfoService userInfoService, String url) {
		outer = userInfoService;
		path = url;
	}

	@Override
	public void run() {
		outer.loadIcon(outer.context.getApplicationContext(), path);
	}
}
