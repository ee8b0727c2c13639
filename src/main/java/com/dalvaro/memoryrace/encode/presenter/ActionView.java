package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResultCallback;

/**
 * ResultCallback through which LoginPresenter reports the login reply.
 */
public interface ActionView extends ResultCallback {

}
