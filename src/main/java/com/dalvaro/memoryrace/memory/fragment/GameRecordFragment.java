/*
 * Shows a paged list of game records for the scope and scope type that the parent
 * ScopeFilterFragment writes into this fragment's arguments. initView builds the presenter and the
 * adapter. initData, and later reloads from the parent, ask the presenter for records. The
 * presenter answers through onSuccess, which merges the page into records, refreshes the list,
 * toggles the empty view and tells the parent to stop its loading state. Tapping a row goes
 * through RecordItemClickListener to openRecordDetail, and tapping the empty view opens race type
 * selection.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.adapter.GameRecordAdapter;
import com.dalvaro.memoryrace.encode.presenter.GameRecordTodayView;
import com.dalvaro.memoryrace.encode.presenter.RecordRequestPresenter;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.memory.activity.SelectRaceTpyeActivity;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;
import java.util.List;

public class GameRecordFragment extends BaseLazyFragment<ArrayList<GameRecordToday>>
        implements GameRecordTodayView
{
    private TextView emptyView;

    /**
     * Package-private so RecordItemClickListener can map an adapter position back to a record;
     * within this class only onSuccess changes it.
     */
    List<GameRecordToday> records = new ArrayList<>();
    private GameRecordAdapter adapter;
    private RecordRequestPresenter presenter;

    private String scope;
    private String scopeType;
    private String gameId;
    private long raceTotalTime;
    /**
     * Private and only assigned, to true, in initView, so loadData sends the today-records request
     * and the adapter is built in mode 0.
     */
    private boolean useDefaultPage;

    @Override
    public void onSuccess(ArrayList<GameRecordToday> items) {
        super.onSuccess(items);
        if(null != items) {
            // Page 1 replaces the list and later pages are appended, so a refresh does not
            // duplicate rows.
            if(pageIndex==1) {
                records.clear();
            }
            records.addAll(items);
            // Records whose standard game id is null or empty get this fragment's gameId, so every
            // row carries one.
            for(GameRecordToday r : records) {
                if((null == r.getStandardGameId()) || (r.getStandardGameId().length() == 0)) {
                    r.setStandardGameId(gameId);
                }
            }
            refreshAdapter();
        }
        // This runs even when items is null, so the parent's loading state ends on every success
        // callback.
        Fragment psf = getParentFragment();
        if(psf != null  && psf instanceof ScopeFilterFragment) {
            ((ScopeFilterFragment)psf).onLoadFinished();
        }
        // The check uses the merged list, so an empty later page does not hide rows already shown.
        if(records.size()==0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_records;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        adapter.setListener(new RecordItemClickListener(this));
        emptyView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The parent's applyScope must have set the arguments before this runs, or getArguments()
        // is null and this line throws. The presenter comes from initView, so initView must also
        // have run.
        scope = getArguments().getString("scope");
        scopeType = getArguments().getString("scopeType");
        if(useDefaultPage) {
            presenter.fetchTodayRecords(gameId,scopeType, scope, pageSize);
        } else {
            presenter.fetchRecords(gameId,scopeType, scope, pageSize);
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        emptyView = findViewById(R.id.text_create_game);
        // Index 1 is used for both tables here and again in onClick's openRaceTypeSelect(1), so
        // the listed game and the time limit sent to detail screens share one index.
        gameId = AppConstants.levelNumbers[1] + "";
        raceTotalTime = AppConstants.timeLimits[1];
        useDefaultPage = true;
        pageSize = 5;
        presenter = new RecordRequestPresenter(getContext(), this);
        if(useDefaultPage) {
            adapter = new GameRecordAdapter(getContext(), records, 0);
        } else {
            adapter = new GameRecordAdapter(getContext(), records, 1);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.text_create_game) {
            openRaceTypeSelect(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cast assumes the host activity is a MainActivity; any other host throws
        // ClassCastException.
        if (isVisibleToUser && getActivity()!=null) {
            ((MainActivity)getActivity()).setBackgroundResId(R.drawable.bg_report_form);
            ((MainActivity)getActivity()).findViewById(R.id.layout_tabs).
                    setBackgroundColor(Color.parseColor("#1D54A7"));
            ((MainActivity)getActivity()).findViewById(R.id.layout_black).
                    setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Package-private so RecordItemClickListener can call it. A null record is ignored. The detail
     * screen receives the record's user id, its execution id and this fragment's raceTotalTime.
     */
    void openRecordDetail(GameRecordToday r) {
        if(null != r) {
            Intent intent = new Intent(getContext(), MemoryGameExecDetailActivity.class);
            intent.putExtra("TargetUserID",r.getUserId());
            intent.putExtra("GameExecID", r.getGameExecId());
            intent.putExtra("raceTotalTime",raceTotalTime);
            startActivity(intent);
        }
    }

    private void openRaceTypeSelect(int gameIndex) {
        Intent raceTypeIntent = new Intent(getContext(), SelectRaceTpyeActivity.class);
        raceTypeIntent.putExtra("raceTotalTime", AppConstants.timeLimits[gameIndex] );
        startActivity(raceTypeIntent);
    }
}
