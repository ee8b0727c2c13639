/*
 * Searches users by keyword and lists the results, opening a profile or a latest-game detail for a
 * tapped row. initView builds the input, the presenter and the adapter over the results list, and
 * bindClickListeners then wires the return button, the row listener and the keyboard search
 * action. validateAndSearch resets to page 1 and calls loadData, which asks the presenter for that
 * page. onSuccess replaces the results on page 1 and appends them on later pages, then refreshes
 * the adapter.
 */
package com.dalvaro.memoryrace.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.adapter.UserSearchAdapter;
import com.dalvaro.memoryrace.user.contract.SearchUserListView;
import com.dalvaro.memoryrace.user.network.SearchUserPresenter;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.netlibrary.entity.SearchUserInfo;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity<ArrayList<SearchUserInfo>> implements SearchUserListView {
    private SearchUserPresenter presenter;

    /**
     * Handed to the adapter and read by index in SearchUserItemListener; loadData and onSuccess
     * clear and fill it in place.
     */
    ArrayList<SearchUserInfo> results = new ArrayList<>();

    EditText searchInput;//搜索内容
    private TextView returnButton;
    private UserSearchAdapter resultAdapter;


    /*输入框内容至少两个字符时才搜索,
    否则就弹出错误提示*/
    final void validateAndSearch(){
        String keyword = searchInput.getText().toString().trim();
        // For example, "  a " trims to "a", which has length 1 and gets the too-short error, while
        // "ab" passes and starts at page 1.
        if (keyword == null || keyword.length() == 0){
            searchInput.setError(getString(R.string.please_input_search_keyword));
        }else if (keyword.length() < 2){
            searchInput.setError(getString(R.string.search_keyword_too_short));
        }else {
            // Starting again at page 1 makes onSuccess clear the old results instead of appending
            // to them.
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        returnButton.setOnClickListener(this);
        resultAdapter.setItemListener(new SearchUserItemListener(this));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        String searchText = searchInput.getText().toString().trim();
        // An empty keyword sends no request; it resets to page 1 and empties the shown list.
        if (searchText != null && searchText.length() > 0) {
            presenter.searchUsers("", searchText, pageIndex, pageSize);
        } else {
            pageIndex = 1;
            results.clear();
            refreshAdapter();
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        searchInput = findViewById(R.id.et_search_users_by_keyword_input);
        returnButton = findViewById(R.id.return_iv3);
        presenter = new SearchUserPresenter(this, this);
        resultAdapter = new UserSearchAdapter(this, results);
        setListAdapter(resultAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.return_iv3){
            finish();
        }
    }

    @Override
    public void onSuccess(ArrayList<SearchUserInfo> data) {
        super.onSuccess(data);
        // Page 1 replaces the list and later pages append. A null page adds nothing but still
        // refreshes the adapter.
        if (pageIndex == 1) {
            results.clear();
        }

        if (data != null){
            results.addAll(data);
        }

        refreshAdapter();
    }

    final void openUserInfo(SearchUserInfo info){
        Intent intent = new Intent(this, UserInfoDetailActivity.class);//用户详情
        // Tells the detail screen to show another user, found by the userId extra.
        intent.putExtra("other_user",true);//进入他的详情
        intent.putExtra("userId", info.getUserId());
        startActivity(intent);
    }

    void openGameDetail(SearchUserInfo info) {
        Intent intent = new Intent(this, MemoryGameExecDetailActivity.class);
        intent.putExtra("TargetUserID", info.getUserId());//设置对方的用户Id
        intent.putExtra("GameExecID", info.getLattestGameExecId() + "");
        // Game ids count from 1 and the array counts from 0, so game id 3 reads timeLimits[2]; the
        // item listener calls this only for ids above 0.
        intent.putExtra("raceTotalTime", AppConstants.timeLimits[info.getLattestGameId() - 1]);
        startActivity(intent);
    }
}
