package com.dalvaro.memoryrace.common.widget.wheel;

/**
 * Told when a wheel's current item changes.
 */
public interface WheelChangeListener {

    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the previous current item
     * @param newValue the new current item
     */
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
