/*
 * Raw ResponseListener that SubmitPresenter reports the save reply to.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;

public interface ResultView extends ResponseListener {

}
