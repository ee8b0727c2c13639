/*
 * Gson type token for ArrayList<EncodeItemList>, keeping the generic element type at runtime so
 * Gson can deserialize a typed list of rows.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class VerifyRecordTypeToken extends TypeToken<ArrayList<EncodeItemList>> {
    final MemoryVerifyActivity activity;

    VerifyRecordTypeToken(MemoryVerifyActivity memoryVerifyActivity) {
        activity = memoryVerifyActivity;
    }
}
