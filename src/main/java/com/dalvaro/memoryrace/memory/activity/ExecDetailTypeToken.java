/*
 * Gson type token for ArrayList<TextEncodeItem>; subclassing keeps the generic element type at
 * runtime so Gson can build typed items from JSON.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.encode.model.TextEncodeItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ExecDetailTypeToken extends TypeToken<ArrayList<TextEncodeItem>> {
    final MemoryGameExecDetailUpdateActivity activity;

    ExecDetailTypeToken(MemoryGameExecDetailUpdateActivity memoryGameExecDetailUpdateActivity) {
        activity = memoryGameExecDetailUpdateActivity;
    }
}
