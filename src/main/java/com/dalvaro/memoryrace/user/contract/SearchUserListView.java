package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.SearchUserInfo;

import java.util.ArrayList;

/**
 * 用户搜索列表视图。
 */
public interface SearchUserListView extends ResponseListener<ArrayList<SearchUserInfo>> {
}
