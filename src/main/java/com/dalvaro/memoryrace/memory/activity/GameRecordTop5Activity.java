/*
 * Shows the top five records for one standard game, either for today or for all time, filtered by
 * a scope the user picks. The intent supplies the scope, scopeType, game id, isToday and
 * raceTotalTime. initView chooses the title and the adapter mode from these. initData fixes
 * pageSize at 5, puts the scope text into scopeView and loads. loadData turns the visible scope
 * text back into a scope type by comparing it with the user's profile fields, and the presenter's
 * result arrives in onSuccess. Scope picks go to GameRecordTop5DialogListener, and item taps go to
 * GameRecordTop5Listener.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.adapter.GameRecordAdapter;
import com.dalvaro.memoryrace.encode.presenter.GameRecordTodayView;
import com.dalvaro.memoryrace.encode.presenter.RecordRequestPresenter;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.dalvaro.netlibrary.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GameRecordTop5Activity extends BaseActivity<ArrayList<GameRecordToday>> implements GameRecordTodayView {

    List<GameRecordToday> records = new ArrayList<>();

    private TextView raceTypeButton;

    private GameRecordAdapter top5Adapter;

    private RecordRequestPresenter top5Presenter;

    /**
     * Its text is the only record of the current scope: loadData derives both the scope type and
     * the scope name from it.
     */
    TextView scopeView;

    private String scope;

    private String scopeType;

    private String standGameId;

    private boolean isToday;

    private long raceTotalTime;

    /**
     * Compares the shown text with the user profile in a fixed order, and the first match wins.
     * With the "G" prefix it checks province, then city, then district; otherwise it checks
     * faculty, then school name. Any other text, including the whole-country label, gives "all".
     * For example, if the province and the city have the same name, "province" is returned.
     */
    private String getScopeType() {
        String selected = scopeView.getText().toString();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        boolean isG = "G".equals(AppConstants.getPrefix());
        String result;
        if (isG) {
            if (selected.equals(userInfo.getProvince())) {
                result = "province";
            } else if (selected.equals(userInfo.getCity())) {
                result = "city";
            } else if (selected.equals(userInfo.getDistrict())) {
                result = "district";
            } else {
                result = "all";
            }
        } else {
            if (selected.equals(userInfo.getFaculty())) {
                result = "faculty";
            } else if (selected.equals(AppConstants.getSchoolName())) {
                result = "school";
            } else {
                result = "all";
            }
        }
        return result;
    }

    private void openRaceTypeSelect() {
        Intent intent = new Intent(this, SelectRaceTpyeActivity.class);
        intent.putExtra("raceTotalTime", raceTotalTime);
        startActivity(intent);
        finish();
    }

    /**
     * For a faculty scope the incoming value has the form school+faculty. Only the part after the
     * first "+" is shown, so "A+B" shows "B". If there is no "+", indexOf returns -1 and the whole
     * string is shown.
     */
    private void showScopeText() {
        if ("G".equals(AppConstants.getPrefix())) {
            scopeView.setText(scope);
        } else {
            if ("faculty".equals(scopeType)) {
                String ss = scope.substring(scope.indexOf("+")+1);
                scopeView.setText(ss);
            } else {
                scopeView.setText(scope);
            }
        }
    }

    /**
     * The items always come in the same order. With "G": district, city, province, whole country,
     * change location. Otherwise: faculty, school, whole country, change faculty.
     */
    private void showScopePicker() {
        WheelPicker wheelPicker = new WheelPicker(this);
        wheelPicker.setListener(new GameRecordTop5DialogListener(this));
        List<String> list = new ArrayList<>();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if ("G".equals(AppConstants.getPrefix())) {
            list.add(userInfo.getDistrict());
            list.add(userInfo.getCity());
            list.add(userInfo.getProvince());
            list.add(getString(R.string.whole_country));
            list.add(getString(R.string.change_my_location));
        } else {
            list.add(userInfo.getFaculty());
            list.add(AppConstants.getSchoolName());
            list.add(getString(R.string.whole_country));
            list.add(getString(R.string.change_my_faculty));
        }
        wheelPicker.setItems(list);
        wheelPicker.setTitle("选择地区");
        wheelPicker.show();
    }

    @Override
    public void onSuccess(ArrayList<GameRecordToday> records) {
        super.onSuccess(records);
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
            for (GameRecordToday record : this.records) {
                // A record whose standard game id is null or empty gets this screen's standGameId.
                // Records that already have an id keep it.
                if (record.getStandardGameId() == null || record.getStandardGameId().length() == 0) {
                    record.setStandardGameId(standGameId);
                }
            }
        }
        refreshAdapter();
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        scopeView.setOnClickListener(this);
        raceTypeButton.setOnClickListener(this);
        top5Adapter.setListener(new GameRecordTop5Listener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        refreshLayout.setEnableLoadMore(false);
        String scope = getScopeType();
        String name = scopeView.getText().toString().trim();
        // A faculty name is sent qualified by its school, the reverse of showScopeText: faculty
        // "B" at school "A" is sent as "A+B".
        if (scope.equals("faculty")) {
            name = AppConstants.getSchoolName() + "+" + name;
        }
        // isToday selects the today fetch or the all-time fetch. Both ask for pageSize entries.
        if (isToday) {
            top5Presenter.fetchTodayRecords(standGameId, scope, name, pageSize);
        } else {
            top5Presenter.fetchRecords(standGameId, scope, name, pageSize);
        }
    }

    @Override
    public void initData() {
        // Set before loadData so the request asks for five entries. showScopeText must run before
        // loadData, because loadData reads its scope from scopeView.
        pageSize = 5;
        showScopeText();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        rightButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        scopeView = (TextView) findViewById(R.id.scope_text);
        raceTypeButton = (TextView) findViewById(R.id.race_type_button);
        Intent intent = getIntent();
        if (intent != null) {
            scopeType = intent.getStringExtra("scopeType");
            scope = intent.getStringExtra("scope");
            standGameId = intent.getStringExtra("standGameId");
            isToday = intent.getBooleanExtra("isToday", false);
            raceTotalTime = intent.getLongExtra("raceTotalTime", 0);
        }
        if (isToday) {
            titleText.setText("今日top5");
            // The last constructor argument selects the adapter mode: 0 for today, 1 for history.
            top5Adapter = new GameRecordAdapter(this, records, 0);
        } else {
            titleText.setText("历史top5");
            top5Adapter = new GameRecordAdapter(this, records, 1);
        }
        top5Presenter = new RecordRequestPresenter(this, this);
        setListAdapter(top5Adapter);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.scope_text:
                showScopePicker();
                break;
            case R.id.race_type_button:
                openRaceTypeSelect();
                break;
        }
    }

    final void openUserDetail(GameRecordToday record) {
        Intent intent = new Intent(this, UserInfoDetailActivity.class);
        intent.putExtra("other_user", true);
        intent.putExtra("userId", record.getUserId());
        startActivity(intent);
    }

    final void openGameDetail(GameRecordToday item) {
        if (item != null) {
            Intent intent = new Intent(this, MemoryGameExecDetailActivity.class);
            intent.putExtra("TargetUserID", item.getUserId());
            intent.putExtra("GameExecID", item.getGameExecId());
            intent.putExtra("raceTotalTime", raceTotalTime);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_record_top5;
    }
}
