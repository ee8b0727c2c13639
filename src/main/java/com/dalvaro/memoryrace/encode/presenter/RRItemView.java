package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.RRItem;

import java.util.ArrayList;

/**
 * 相关记录显示
 *
 */
public interface  RRItemView extends ResponseListener<ArrayList<RRItem>>{
}
