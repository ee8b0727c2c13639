package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;

/**
 * 今日英雄数据展示
 *
 */
public interface  TodayHeroView extends ResponseListener {
}
