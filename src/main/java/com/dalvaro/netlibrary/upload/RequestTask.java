package com.dalvaro.netlibrary.upload;

import java.util.Map;

/**
 * Holds one upload request so it can run later on another thread; run() passes the three stored
 * values to uploader.upload unchanged.
 */
class RequestTask implements Runnable{

	final IconUploader uploader;
	final String url;
	final Map params;
	final Object tag;
	
	RequestTask(IconUploader uploader, String url, Map params,
			Object tag) {
		this.uploader = uploader;
		this.url = url;
		this.params = params;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		uploader.upload(url, params, tag);
	}

}
