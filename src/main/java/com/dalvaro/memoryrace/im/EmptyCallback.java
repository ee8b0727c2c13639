/*
 * Serves as a callback for IM calls whose result is ignored; gotResult does nothing with status or
 * description.
 */
package com.dalvaro.memoryrace.im;

import cn.jpush.im.api.BasicCallback;

class EmptyCallback extends BasicCallback {
    final IMManager imManager;

    EmptyCallback(IMManager imManager) {
        this.imManager = imManager;
    }

    @Override
    public void gotResult(int status, String desc) {
        // no-op
    }
}
