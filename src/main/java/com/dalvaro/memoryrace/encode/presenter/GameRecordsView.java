/*
 * View callback whose onSuccess receives a list of GameRecordToday entries.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;

public interface GameRecordsView extends ResponseListener<ArrayList<GameRecordToday>> {
}
