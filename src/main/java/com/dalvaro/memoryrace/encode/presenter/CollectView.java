package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResultCallback;
import com.dalvaro.netlibrary.entity.CollectEntity;

import java.util.List;

/**
 * 收藏结果回调接口
 *
 */
public interface CollectView extends ResultCallback{
    /**
     * Receives the loaded collect entries, or the message text when loading fails.
     */
    public void showCollectList(List<CollectEntity> resultData);
    public void showCollectMessage(final String errorMsg);

}
