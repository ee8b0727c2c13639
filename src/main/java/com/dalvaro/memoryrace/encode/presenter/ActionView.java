package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResultCallback;

/**
 * ResultCallback through which ScorePositionPresenter reports the rank reply.
 */
public interface ActionView extends ResultCallback {

}
