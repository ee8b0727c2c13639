/*
 * Paged list of FansTargetInfo entries: initView creates the adapter over fansList and the
 * presenter, loadData requests page pageIndex of size pageSize, and onSuccess merges each page
 * into fansList and refreshes the adapter. Item clicks go to FansItemClickListener, and
 * openUserDetail and openGameDetail start the detail screens for one entry.
 */
package com.dalvaro.memoryrace.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.user.adapter.FansAdapter;
import com.dalvaro.memoryrace.user.network.FansTargetPresenter;
import com.dalvaro.memoryrace.user.contract.LifecycleUserView;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 - 关注我的。
 */
public class FansListActivity extends BaseActivity<ArrayList<FansTargetInfo>> implements LifecycleUserView {

    List<FansTargetInfo> fansList = new ArrayList<>();
    private FansAdapter fansAdapter;

    private FansTargetPresenter fansPresenter;


    @Override
    public void onSuccess(ArrayList<FansTargetInfo> arrayList) {
        super.onSuccess(arrayList);
        if (arrayList != null) {
            // Page 1 replaces the list so a reload does not duplicate entries; later pages append.
            // A null page changes nothing.
            if (pageIndex == 1) {
                fansList.clear();
            }

            fansList.addAll(arrayList);
            refreshAdapter();
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        fansAdapter.setItemListener(new FansItemClickListener(this));

    }

    @Override
    public void loadData() {
        super.loadData();
        fansPresenter.loadFansTargets(pageIndex, pageSize);
    }

    @Override
    public void initView() {
        super.initView();
        Drawable drawable = getResources().getDrawable(R.mipmap.b_mode_title_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its full
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawable, null);

        fansAdapter = new FansAdapter(this, fansList);
        setListAdapter(fansAdapter);
        fansPresenter = new FansTargetPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    final void openUserDetail(FansTargetInfo fansInfo) {
        Intent challengeIntent = new Intent(FansListActivity.this, UserInfoDetailActivity.class);
        challengeIntent.putExtra("other_user", true);
        // The user detail screen is opened in other-user mode with the entry's target id.
        challengeIntent.putExtra("userId", fansInfo.getFanTargetId());
        startActivity(challengeIntent);
    }
    void openGameDetail(final FansTargetInfo fansInfo) {
        Intent intent = new Intent(FansListActivity.this, MemoryGameExecDetailActivity.class);
        intent.putExtra("TargetUserID", fansInfo.getFanTargetId());
        // The id is sent as a String.
        intent.putExtra("GameExecID", fansInfo.getLattestGameExecId()+"");
        // timeLimits is indexed by game id minus one: game 1 reads element 0, so the id must lie
        // between 1 and the array's length.
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[fansInfo.getLattestGameId()-1]);
        startActivity(intent);

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }
}
