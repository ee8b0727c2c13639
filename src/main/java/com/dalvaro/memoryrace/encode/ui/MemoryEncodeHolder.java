/*
 * Holds the MemoryEncodeActivity passed to its constructor and declares nothing else.
 */
package com.dalvaro.memoryrace.encode.ui;

import com.dalvaro.memoryrace.memory.activity.MemoryEncodeActivity;

public class MemoryEncodeHolder {

    private MemoryEncodeActivity activity;

    public MemoryEncodeHolder(MemoryEncodeActivity activity) {
        this.activity = activity;
    }


}
