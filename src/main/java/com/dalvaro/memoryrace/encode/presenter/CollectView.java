/*
 * Adds two collect callbacks to the generic ResponseListener ones: one receives a CollectEntity
 * list, the other a message string.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.CollectEntity;

import java.util.List;

/**
 * 收藏结果回调接口
 *
 */
public interface CollectView<T> extends ResponseListener<T>{
    public void showCollectList(List<CollectEntity> resultData);
    public void showCollectMessage(final String errorMsg);

}
