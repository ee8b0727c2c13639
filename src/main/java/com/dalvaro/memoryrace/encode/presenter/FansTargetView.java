package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.util.ArrayList;

/**
 * 目标列表展示
 *
 */
public interface FansTargetView extends ResponseListener<ArrayList<FansTargetInfo>> {
}
