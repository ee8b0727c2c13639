/*
 * Adds two comment callbacks to the generic ResponseListener ones: one receives CommentListItem
 * entries, the other a message string.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.CommentListItem;

import java.util.ArrayList;

/**
 * 评论列表显示回调接口
 *
 */
public interface  CommentListView<T> extends ResponseListener<T> {

    public void showComments(ArrayList<CommentListItem> items);

    public void showCommentMessage(final String errorMsg);
}
