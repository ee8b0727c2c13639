/*
 * Lists the records for one standard game type in a single non-paged list; the type is named by
 * the "standGameId" extra. initView reads the extras, sets the title from levelNames, and builds
 * the presenter and the RankAdapter. Both initData and pull-to-refresh call loadRecords, and
 * onSuccess replaces the list contents. Item taps are handled by GameRecordOneTypeListener, and
 * the package-private open methods start detail screens. Each detail screen receives
 * raceTotalTime.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.adapter.RankAdapter;
import com.dalvaro.memoryrace.encode.presenter.RRItemView;
import com.dalvaro.memoryrace.encode.presenter.RelatedRecordPresenter;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.RRItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GameRecordOneTypeActivity extends BaseActivity<ArrayList<RRItem>> implements RRItemView {

    /**
     * The list RankAdapter shows. It is replaced as a whole on every successful load.
     */
    List<RRItem> records = new ArrayList<>();

    private TextView raceTypeButton;

    private RankAdapter raceAdapter;

    private RelatedRecordPresenter presenter;

    private String standGameId;
    /**
     * Read from the intent, with 0 as the default, and passed on unchanged to every screen this
     * one opens.
     */
    private long raceTotalTime;

    /**
     * Opens the race type picker in place of this screen, because finish closes this activity
     * rather than leaving it on the back stack.
     */
    private void openRaceTypeSelect() {
        Intent intent = new Intent(this, SelectRaceTpyeActivity.class);
        intent.putExtra("raceTotalTime", raceTotalTime);
        startActivity(intent);
        finish();
    }

    private void loadRecords() {
        presenter.loadRecords(standGameId);
    }

    @Override
    public void onSuccess(ArrayList<RRItem> records) {
        super.onSuccess(records);
        // The list is cleared even when the result is null, so a null response shows an empty
        // list.
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        refreshAdapter();
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        raceTypeButton.setOnClickListener(this);
        raceAdapter.setListener(new GameRecordOneTypeListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        loadRecords();
    }

    @Override
    public void initView() {
        super.initView();
        rightButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        raceTypeButton = (TextView) findViewById(R.id.race_type_button);
        Intent intent = getIntent();
        if (intent != null) {
            standGameId = intent.getStringExtra("standGameId");
            raceTotalTime = intent.getLongExtra("raceTotalTime", 0);
        }
        // standGameId counts from 1, e.g. "3" selects levelNames[2]. It must therefore be a
        // decimal string from 1 to the array's length.
        titleText.setText(AppConstants.levelNames[Integer.parseInt(standGameId) - 1]);
        presenter = new RelatedRecordPresenter(this, this);
        raceAdapter = new RankAdapter(this, records);
        setListAdapter(raceAdapter);
        // Only one batch of records is ever requested, so load-more is turned off. onRefresh turns
        // it off again.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.race_type_button:
                openRaceTypeSelect();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        this.refreshLayout.setEnableLoadMore(false);
        loadRecords();
    }

    final void openUserDetail(RRItem item) {
        Intent intent = new Intent(this, UserInfoDetailActivity.class);
        intent.putExtra("other_user", true);
        // Concatenating with an empty string sends the user id as a String extra.
        intent.putExtra("userId", "" + item.getUser_id());
        startActivity(intent);
    }

    final void openGameDetail(RRItem item) {
        // A null item opens nothing.
        if (item != null) {
            Intent intent = new Intent(this, MemoryGameExecDetailActivity.class);
            intent.putExtra("TargetUserID", "" + item.getUser_id());
            intent.putExtra("GameExecID", "" + item.getGameExecId());
            intent.putExtra("raceTotalTime", raceTotalTime);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_record_one_type;
    }
}
