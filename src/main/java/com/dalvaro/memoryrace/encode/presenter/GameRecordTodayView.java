package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;

/**
 * 游戏记录列表显示
 *
 */
public interface  GameRecordTodayView extends ResponseListener<ArrayList<GameRecordToday>> {
}
