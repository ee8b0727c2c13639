/*
 * Edits an attempt's title and per-item entries. initData rebuilds the TextEncodeItem list from
 * the encodeListStr JSON and adds one adapter row per item to itemContainer in order. submitUpdate
 * reads each row's input back by that same position and sends a serialized content string through
 * ChallengePresenter. showUpdated finishes the screen, while closing asks for confirmation first.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.adapter.EncodeListAdapter;
import com.dalvaro.memoryrace.encode.model.TextEncodeItem;
import com.dalvaro.memoryrace.encode.presenter.ChallengePresenter;
import com.dalvaro.memoryrace.encode.presenter.ChallengeView;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.GameExecDetail;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MemoryGameExecDetailUpdateActivity extends BaseActivity<GameExecDetail> implements ChallengeView {

    protected EncodeListAdapter encodeAdapter;

    /**
     * Same order as the child rows of itemContainer; submitUpdate pairs rows and items by index.
     */
    protected List<TextEncodeItem> items = new ArrayList<>();
    protected ChallengePresenter detailPresenter;

    protected String gameTitle;
    protected String gameExecId;

    protected EditText titleEdit;
    protected LinearLayout itemContainer;

    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.title_edit_game_exec);

        titleEdit = (EditText) findViewById(R.id.game_title_edit);

        itemContainer = (LinearLayout) findViewById(R.id.game_list);

        detailPresenter = new ChallengePresenter(this, this);
    }

    /**
     * Closing goes through a confirmation dialog whose listener gets this activity.
     */
    @Override
    protected void closeActivity() {
        showConfirmDialog(getString(R.string.dialog_quit_tip),
                new UpdateDialogListener(this));
    }


    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        findViewById(R.id.action_design_button).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_exec_update_layout;
    }

    @Override
    public void initData() {
        super.initData();
        gameTitle = getIntent().getStringExtra("gameTitle");
        gameExecId = getIntent().getStringExtra("GameExecID");
        String encodeListStr = getIntent().getStringExtra("encodeListStr");
        // A missing or empty extra leaves the list empty, so no rows are added.
        if (encodeListStr != null && encodeListStr.length() > 0) {
            Gson gson = new Gson();
            ArrayList<TextEncodeItem> itemTmp = gson.fromJson(encodeListStr, new TypeToken<ArrayList<TextEncodeItem>>() {
            }.getType());
            items.addAll(itemTmp);
        }
        titleEdit.setText(gameTitle);
        encodeAdapter = new EncodeListAdapter(this, items);
        // Rows come straight from the adapter with no recycled view or parent and are added in
        // list order, which submitUpdate relies on.
        for (int i = 0; i < encodeAdapter.getCount(); i++) {
            itemContainer.addView(encodeAdapter.getView(i, null, null));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();

        if (viewId == R.id.action_design_button) {
            submitUpdate();
        }
    }

    protected void submitUpdate() {
        String gameTitle = titleEdit.getText().toString();
        // An empty title marks the field with an error and sends nothing.
        if (gameTitle == null || gameTitle.length() == 0) {
            titleEdit.setError(getString(R.string.default_empty_message));
            return;
        }

        // Each item is serialized as "(number)encode@count#"
        String contentStr = "";
        for (int i = 0; i < items.size(); i++) {
            String encodeStr = items.get(i).getEncodeStr();
            // Drops a "(number)" prefix kept inside encodeStr, e.g. "(12)cat" becomes "cat"; a
            // string with nothing after its first ')' is left unchanged.
            if (encodeStr.contains("(") && encodeStr.indexOf(")") + 1 < encodeStr.length()) {
                encodeStr = encodeStr.substring(encodeStr.lastIndexOf(")") + 1, encodeStr.length());
            }

            EditText editText = (EditText) itemContainer.getChildAt(i).findViewById(R.id.input);

            // E.g. input "12", encoding "cat" and count 2 append "(12)cat@2#"; each item adds one
            // such segment.
            contentStr += "("
                    + editText.getText()
                    + ")" + encodeStr + "@"
                    + items.get(i).getNumCount() + "#";
        }

        detailPresenter.updateGameExec(gameExecId, gameTitle, contentStr);
    }

    @Override
    public void showLiked(String message) {

    }

    @Override
    public void showChallengeUser(ChallengeUserInfo data) {
    }

    @Override
    public void showFollowResult(String status) {
    }

    /**
     * Shows the status toast and closes the editor.
     */
    @Override
    public void showUpdated(String status) {
        dismissDialogs();
        ToastUtil.showSuccessRes(R.string.status_delete);
        finish();
    }
}
