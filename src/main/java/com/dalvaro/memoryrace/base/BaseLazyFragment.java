/*
 * Fragment counterpart of BaseActivity's list handling, built on LazyFragment. The layout is set
 * in onCreateViewLazy, which then runs initView, onViewReady and initData in that order. Refresh
 * and load-more gestures set pageIndex and isLoadingMore before calling loadData, and the response
 * callbacks stop the refresh animations. Progress dialogs and error toasts are delegated to the
 * host activity, which is cast to BaseActivity for this.
 */
package com.dalvaro.memoryrace.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.adapter.recycler.wrapper.WrapperAdapter;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;

public abstract class BaseLazyFragment<RESPONSE> extends LazyFragment implements View.OnClickListener,
        ResponseListener<RESPONSE>,
        OnRefreshListener, OnLoadMoreListener{

    protected  RecyclerView recyclerView;
    protected  RefreshLayout refreshLayout;
    protected  int pageSize = 10;
    protected  int pageIndex = 1;
    protected boolean isLoadingMore = false;
    protected abstract int getLayoutId();

    public void setListAdapter(RecyclerView.Adapter adapter){
        if(recyclerView != null){
            WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
            wrapperAdapter.setNoItemLayout(R.layout.layout_no_item);
            recyclerView.setAdapter(wrapperAdapter);
        }
    }
    public void refreshAdapter(){
        if(recyclerView != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }
    /**
     * Views are looked up in the lazily set content view, and either may be missing, hence the
     * null checks.
     */
    public void initView() {
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        if(recyclerView != null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if(refreshLayout != null){
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setRefreshHeader(new BezierCircleHeader(getContext()));
            refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        }
    }


    public void initData() {
    }


    /**
     * Empty hook that runs after initView and before initData, for work that needs the views
     * before data loads.
     */
    public void onViewReady() {
    }


    /**
     * Empty by default and not called from initData here, so a subclass must trigger the first
     * load itself; gestures call it with pageIndex already adjusted.
     */
    public  void loadData(){}
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());

        initView();

        onViewReady();

        initData();
    }


    /**
     * Empty: unlike BaseActivity, this class binds no views to this listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The flag is cleared before the check, so the host's dialogs are always dismissed. A null
        // activity or a failed cast is swallowed by the catch, which then also skips the error
        // toast.
        isLoadingMore = false;
        try{
            if(refreshLayout != null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            if(!isLoadingMore)
                ((BaseActivity)getActivity()).dismissDialogs();
            ((BaseActivity)getActivity()).handleError(error);
        }catch(Exception e){

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before loadData so onRequestStart skips the host's progress dialog.
        isLoadingMore = true;
        pageIndex ++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // Re-enables load-more in case it was turned off, then restarts paging from page 1.
        this.refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        loadData();
    }
    @Override
    public void onRequestStart() {
        // Only loads not started by a pull gesture show the host activity's progress dialog.
        if(!isLoadingMore)
            ((BaseActivity)getActivity()).showLoading();
    }

    @Override
    public void onSuccess(RESPONSE response) {
        // The flag is cleared before the check, so the host dialog is dismissed on every success;
        // errors from the cast are printed, not thrown.
        isLoadingMore = false;
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if(!isLoadingMore){
            try {
                ((BaseActivity)getActivity()).dismissDialogs();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Only a WrapperAdapter installed by setListAdapter is marked as loaded.
        if(recyclerView != null){
            if((recyclerView.getAdapter() instanceof WrapperAdapter))
                ((WrapperAdapter)recyclerView.getAdapter()).setLoaded(true);
        }

    }
}
