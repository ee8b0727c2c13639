package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.GameExecItem;

import java.util.ArrayList;

/**
 * 游戏记录列表视图。
 */
public interface GameRecordListView extends ResponseListener<ArrayList<GameExecItem>> {
}
