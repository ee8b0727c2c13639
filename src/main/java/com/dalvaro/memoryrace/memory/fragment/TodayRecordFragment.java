/*
 * Lists game records for a scope read from the fragment arguments, loaded page by page through
 * GameRecordLoader. Results arrive in onSuccess, which rebuilds or extends the shared records list
 * and refreshes the adapter. A row tap reaches openExecDetail through
 * TodayRecordItemClickListener.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.adapter.GameRecordListAdapter;
import com.dalvaro.memoryrace.encode.presenter.GameRecordsView;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.record.presenter.GameRecordLoader;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;
import java.util.List;

public class TodayRecordFragment extends BaseLazyFragment<ArrayList<GameRecordToday>> implements GameRecordsView {
    private GameRecordLoader presenter;
    private GameRecordListAdapter adapter;

    private String scope;
    private String scopeType;
    /**
     * Shared with the adapter and the item click listener, so it is changed in place rather than
     * replaced.
     */
    List<GameRecordToday> records = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_today_record;
    }

    @Override
    public void onSuccess(ArrayList<GameRecordToday> arrayList) {
        super.onSuccess(arrayList);
        if (arrayList != null) {
            // Page 1 replaces the contents and later pages append; e.g. 10 rows plus a second page
            // of 10 gives 20.
            if (this.pageIndex == 1) {
                this.records.clear();
            }
            this.records.addAll(arrayList);
            refreshAdapter();
        }
        // The parent filter fragment is told the load finished even when the result is null.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && (parentFragment instanceof ScopeFilterFragment)) {
            ((ScopeFilterFragment) parentFragment).onLoadFinished();
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        this.adapter.setListener(new TodayRecordItemClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        this.scope = getArguments().getString("scope");
        this.scopeType = getArguments().getString("scopeType");
        // Passes pageSize as the last argument; scope and scopeType are read again from the
        // arguments on each load.
        this.presenter.loadGameRecords("", this.scopeType, this.scope, this.pageSize);
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        this.presenter = new GameRecordLoader(getContext(), this);
        this.adapter = new GameRecordListAdapter(getContext(), this.records);
        setListAdapter(this.adapter);
    }

    /**
     * 进入执行详情页
     *
     * @param position 记录在列表中的位置
     */
    final void openExecDetail(GameRecordToday gameRecord, int position) {
        if (gameRecord != null) {
            Intent intent = new Intent(getContext(), MemoryGameExecDetailActivity.class);
            intent.putExtra("TargetUserID", gameRecord.getUserId());
            intent.putExtra("GameExecID", gameRecord.getGameExecId());
            // The time limit is always the first entry of AppConstants.timeLimits, whatever the
            // record.
            intent.putExtra("raceTotalTime", AppConstants.timeLimits[0]);
            getContext().startActivity(intent);
        }
    }

}
