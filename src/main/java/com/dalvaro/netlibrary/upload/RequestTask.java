package com.dalvaro.netlibrary.upload;

import java.util.Map;

/**
 * Holds one upload request so it can run later on another thread; run() passes the three stored
 * values to handler.upload unchanged.
 */
class RequestTask implements Runnable{

	final IconUploader handler;
	final String method;
	final Map params;
	final Object tag;
	
	RequestTask(IconUploader handler, String method, Map params,
			Object tag) {
		this.handler = handler;
		this.method = method;
		this.params = params;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		handler.upload(method, params, tag);
	}

}
