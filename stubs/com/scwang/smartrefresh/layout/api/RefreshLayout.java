package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: the members the app's screens call.
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Takes any View in this stub, whereas the library's setRefreshHeader takes a RefreshHeader.
     */
    RefreshLayout setRefreshHeader(View header);

    /**
     * Likewise takes any View, whereas the library's setRefreshFooter takes a RefreshFooter.
     */
    RefreshLayout setRefreshFooter(View footer);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a running refresh and hides the header. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more and hides the footer. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh as if the user had pulled; false when a refresh or load is already running. */
    boolean autoRefresh();
}
