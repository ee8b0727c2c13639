/*
 * Lists the users the current user follows, page by page. initView binds FansBaseAdapter to
 * fansList and creates FansListPresenter, initData starts the first load, and onSuccess merges
 * each page into the shared list. FansItemClickListener then opens either a user's latest exec
 * detail or their profile.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.user.adapter.FansBaseAdapter;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.encode.presenter.FansListPresenter;
import com.dalvaro.memoryrace.encode.presenter.FansTargetView;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCareAboutListFragment extends BaseLazyFragment<ArrayList<FansTargetInfo>> implements FansTargetView {

    private FansBaseAdapter adapter;
    /**
     * Package-visible because FansItemClickListener reads it by position; it is shared with the
     * adapter and only changed in place.
     */
    List<FansTargetInfo> fansList = new ArrayList<>();
    private FansListPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_care_about_list;
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        // Relies on the adapter built in initView.
        adapter.setItemListener(new FansItemClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadFansList(pageIndex, pageSize);
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new FansBaseAdapter(getContext(), fansList);
        setListAdapter(adapter);
        presenter = new FansListPresenter(getContext(), this);
    }

    @Override
    public void onSuccess(ArrayList<FansTargetInfo> data) {
        super.onSuccess(data);
        if (data != null) {
            // Page 1 is a refresh and clears the old rows; later pages append.
            if (pageIndex == 1) fansList.clear();
            fansList.addAll(data);
            refreshAdapter();
        }

    }

    void openExecDetail(FansTargetInfo data) {
        Intent intent = new Intent(getContext(), MemoryGameExecDetailActivity.class);
        intent.putExtra("TargetUserID", data.getFanTargetId());
        intent.putExtra("GameExecID", data.getLattestGameExecId() + "");
        // Reached only when getLattestGameId is above zero, so the index is at least 0; for
        // example, game 3 reads timeLimits[2].
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[data.getLattestGameId() - 1]);
        getContext().startActivity(intent);
    }

    final void openUserDetail(FansTargetInfo data) {
        Intent intent = new Intent(getContext(), UserInfoDetailActivity.class);
        intent.putExtra("other_user", true);
        intent.putExtra("userId", data.getFanTargetId());
        startActivity(intent);
    }
}
