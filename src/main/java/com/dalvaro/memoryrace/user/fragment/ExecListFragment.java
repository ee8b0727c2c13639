/*
 * Shows a user's game exec records as a paged list. initView wires GameExecAdapter to execList and
 * creates the presenter, initData reads the userId argument and starts loading, and results come
 * back through onSuccess. ChallengeListFragment overrides loadData and calls onSuccess itself.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.user.adapter.GameExecAdapter;
import com.dalvaro.memoryrace.user.network.GameExecPresenter;
import com.dalvaro.memoryrace.user.contract.GameRecordListView;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.netlibrary.entity.GameExecItem;

import java.util.ArrayList;
import java.util.List;

public class ExecListFragment extends BaseLazyFragment<ArrayList<GameExecItem>> implements GameRecordListView {

    protected List<GameExecItem> execList = new ArrayList<>();
    protected GameExecAdapter adapter;
    protected GameExecPresenter presenter;
    /**
     * Replaced in initData by the "userId" argument when arguments exist; if the key is missing,
     * the value becomes null.
     */
    protected String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exec_list;
    }

    @Override
    public void onSuccess(ArrayList<GameExecItem> data) {
        super.onSuccess(data);
        if (data != null) {
            // Page 1 replaces the rows and later pages append; null data keeps the current rows.
            if (pageIndex == 1) execList.clear();
            execList.addAll(data);
            refreshAdapter();
        }
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        adapter.setItemListener(new ExecItemClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadGameExecItems(userId, pageSize, pageIndex);
    }


    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        // This call is dispatched dynamically, so ChallengeListFragment's override runs here
        // instead of the paged load.
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new GameExecAdapter(getContext(), execList);
        setListAdapter(adapter);
        presenter = new GameExecPresenter(getContext(), this);
    }

    public void openExecDetail(GameExecItem item) {
        Intent intent = new Intent(getContext(), MemoryGameExecDetailActivity.class);
        intent.putExtra("TargetUserID", item.getUserId());
        intent.putExtra("GameExecID", item.getGameExecId() + "");
        // standardGameId counts from 1 and timeLimits from 0, so game 1 uses timeLimits[0]; the
        // exec id is passed as a String.
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[item.getStandardGameId() - 1]);
        getContext().startActivity(intent);
    }
}
