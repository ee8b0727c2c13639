/*
 * Lists the user's collected game records in pages. initView builds the presenter and an adapter
 * bound to collectList, initData starts the first load, and CollectPresenter answers through
 * showCollectList, which grows the shared list and refreshes the adapter. Taps reach
 * openExecDetail through CollectClickListener.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.adapter.CollectAdapter;
import com.dalvaro.memoryrace.encode.presenter.CollectPresenter;
import com.dalvaro.memoryrace.encode.presenter.CollectView;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.netlibrary.entity.CollectEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseLazyFragment<List<CollectEntity>> implements CollectView<List<CollectEntity>> {

    private CollectPresenter presenter;
    private CollectAdapter adapter;
    /**
     * Shared by reference with CollectAdapter and CollectClickListener, so it is changed in place
     * and never replaced.
     */
    protected List<CollectEntity> collectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        // The adapter is created in initView, so this needs initView to have run first.
        adapter.setOnItemClickListener(new CollectClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadCollects(pageIndex, pageSize);
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new CollectPresenter(getContext(), this);
        adapter = new CollectAdapter(getContext(), collectList);
        setListAdapter(adapter);
    }


    void openExecDetail(CollectEntity item) {
        Intent intent = new Intent(getActivity(), MemoryGameExecDetailActivity.class);
        intent.putExtra("TargetUserID", item.getTarget_user_id());
        intent.putExtra("GameExecID", item.getGame_exec_id());
        // Collected items always use the first time limit, whereas ExecListFragment picks the
        // limit by the game's id.
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[0]);
        startActivity(intent);
    }


    @Override
    public void showCollectList(List<CollectEntity> list) {
        super.onSuccess(list);
        if (list != null) {
            // Page 1 is a fresh load, so earlier rows are dropped; later pages append, and a null
            // list leaves the rows unchanged.
            if (pageIndex == 1) collectList.clear();
            collectList.addAll(list);
            refreshAdapter();
        }
    }

    @Override
    public void showCollectMessage(String msg) {

    }
}
