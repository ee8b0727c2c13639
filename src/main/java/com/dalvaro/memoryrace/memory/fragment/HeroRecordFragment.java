/*
 * Shows the hero board: a presenter loads the top records for the scope given in the fragment
 * arguments, and the adapter over the presenter's hero items is refreshed on success. The header
 * buttons open search, the today or history top-five lists and one-type records, all for the first
 * time limit. showItemMenu offers the same targets for one row plus a challenge entry, and
 * MenuClickListener maps the chosen index back to the open methods here.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.dialog.PopupMenu;
import com.dalvaro.memoryrace.adapter.TodayHeroAdapter;
import com.dalvaro.memoryrace.encode.presenter.TodayHeroPresenter;
import com.dalvaro.memoryrace.encode.presenter.TodayHeroView;
import com.dalvaro.memoryrace.memory.activity.GameRecordOneTypeActivity;
import com.dalvaro.memoryrace.memory.activity.GameRecordTop5Activity;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.memory.activity.SelectRaceTpyeActivity;
import com.dalvaro.memoryrace.user.activity.SearchUserActivity;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.dalvaro.memoryrace.R;

import java.util.ArrayList;

public class HeroRecordFragment extends BaseLazyFragment implements TodayHeroView {
    TodayHeroPresenter presenter;
    private RecyclerView heroList;
    private TodayHeroAdapter adapter;

    private String scope;
    private String scopeType;

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The fragment itself handles the four header views; onClick tells them apart by view id.
        this.adapter.setListener(new TodayHeroClickListener(this));
        findViewById(R.id.hero_search).setOnClickListener(this);
        findViewById(R.id.hero_today_top5).setOnClickListener(this);
        findViewById(R.id.hero_history_top5).setOnClickListener(this);
        findViewById(R.id.hero_one_type_records).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // getArguments must be non-null here; scope and scopeType are stored so openTop5List can
        // pass the same filter on.
        scope = getArguments().getString("scope");
        scopeType = getArguments().getString("scopeType");
        // Always requests page 1; load-more is switched off in initView and again on success, so
        // the board has no paging.
        this.presenter.loadHeroRecords("", this.scopeType, this.scope, 1);
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        this.presenter = new TodayHeroPresenter(getActivity(), this);
        this.heroList = (RecyclerView) findViewById(R.id.recyclerView);
        this.adapter = new TodayHeroAdapter(getContext(), this.presenter.getHeroItems());
        this.heroList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.heroList.setAdapter(this.adapter);
        this.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.hero_search) {
            startActivity(new Intent(getContext(), SearchUserActivity.class));
        } else if (view.getId() == R.id.hero_today_top5) {
            // Header buttons always use position 0, the first entry of AppConstants.timeLimits.
            openTop5List(0, true);
        } else if (view.getId() == R.id.hero_history_top5) {
            openTop5List(0, false);
        } else if (view.getId() == R.id.hero_one_type_records) {
            openOneTypeRecord(0);
        }
    }

    /**
     * 进入单项明细页
     *
     * @param position 时限项目的下标
     */
    final void openOneTypeRecord(int position) {
        Intent intent = new Intent(getContext(), GameRecordOneTypeActivity.class);
        // standGameId is the one-based index as a string, so position 0 gives "1"; the time limit
        // comes from the same index, so position must be inside timeLimits.
        intent.putExtra("standGameId", "" + (position + 1));
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[position]);
        startActivity(intent);
    }

    /**
     * 从英雄榜跳转到排位赛项目选择页的方法
     *
     * @param position 时限项目的下标
     */
    final void openRaceTypeSelect(int position) {
        Intent intent = new Intent(getContext(), SelectRaceTpyeActivity.class);
        // Only the time limit is passed here, unlike the other open methods, which also send
        // standGameId.
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[position]);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        this.refreshLayout.setEnableLoadMore(false);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 进入执行详情页
     *
     * @param position 时限项目的位置
     */
    void openExecDetail(int position) {
        // position indexes the hero items, and that item's getPos value selects the record; e.g.
        // hero item 2 with pos 5 opens record 5. Nothing opens when records is null.
        GameRecordToday gameRecord = null;
        if (this.presenter.getRecords() != null) {
            gameRecord = this.presenter.getRecords().get(this.presenter.getHeroItems().get(position).getPos());
        }
        if (gameRecord != null) {
            Intent intent = new Intent(getContext(), MemoryGameExecDetailActivity.class);
            intent.putExtra("TargetUserID", gameRecord.getUserId());
            intent.putExtra("GameExecID", gameRecord.getGameExecId());
            intent.putExtra("raceTotalTime", AppConstants.timeLimits[position]);
            getContext().startActivity(intent);
        }
    }

    /**
     * 进入Top5排行榜页
     *
     * @param isToday 是否为今日榜
     */
    void openTop5List(int position, boolean isToday) {
        // scopeType and scope come from the last loadData, so the top-five list uses the same
        // filter as the board.
        Intent intent = new Intent(getContext(), GameRecordTop5Activity.class);
        intent.putExtra("standGameId", "" + (position + 1));
        intent.putExtra("scopeType", this.scopeType);
        intent.putExtra("scope", this.scope);
        intent.putExtra("isToday", isToday);
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[position]);
        startActivity(intent);
    }

    /**
     * 展示Top5排行榜和本项记录、排位赛
     */
    void showItemMenu(View view, int position) {
        view.setSelected(true);
        ArrayList<String> popModes = new ArrayList();
        // The entry order is the index contract with MenuClickListener: 0 today top five, 1
        // history top five, 2 this item's records, 3 challenge through race type selection.
        popModes.add("今日TOP5");
        popModes.add("历史TOP5");
        popModes.add("本项记录");
        popModes.add("挑战该英雄");
        PopupMenu popupMenu = new PopupMenu(getContext(), popModes);
        popupMenu.setOnMenuListener(new MenuClickListener(this, view, position));
        // Shifts the menu up by half the anchor height; e.g. a 120 px row gives a vertical offset
        // of -60.
        popupMenu.setOffset(0, -view.getHeight() / 2);
        popupMenu.showAsDropDown(view, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hero_record;
    }
}
