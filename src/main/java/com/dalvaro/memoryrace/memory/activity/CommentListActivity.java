/*
 * Shows a paged list of comments for one game execution and lets the user post a new one. initView
 * creates the presenter and the adapter over the shared comments list. initData reads the
 * execution id from the intent and loads the first page. The presenter answers through
 * showComments for loaded pages and through showCommentMessage after a submission. A posted
 * comment is not fetched again: a local item built from the current user's info and the remembered
 * text is put at the top instead.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.dialog.InputDialogFragment;
import com.dalvaro.memoryrace.util.TimeUtils;
import com.dalvaro.memoryrace.adapter.CommentAdapter;
import com.dalvaro.memoryrace.encode.presenter.CommentListView;
import com.dalvaro.memoryrace.encode.presenter.CommentPresenter;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.dalvaro.netlibrary.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity<ArrayList<CommentListItem>> implements CommentListView<ArrayList<CommentListItem>> {

    /**
     * The adapter is built over this list, and changes to it are shown after refreshAdapter.
     */
    protected List<CommentListItem> comments = new ArrayList<>();

    private CommentAdapter commentAdapter;

    private CommentPresenter commentPresenter;

    protected String gameExecId;

    private TextView sendButton;

    protected InputDialogFragment inputDialog;

    /**
     * Remembered when the comment is submitted so that showCommentMessage can build the local item
     * once the presenter replies.
     */
    private String commentText;

    final void submitComment(String commentText) {
        this.commentText = commentText;
        commentPresenter.submitComment(gameExecId, commentText);
    }

    @Override
    public void showComments(ArrayList<CommentListItem> comments) {
        super.onSuccess(comments);
        if (comments != null) {
            // The first page replaces the list, and later pages are appended after it. A null page
            // leaves both the list and the adapter untouched.
            if (pageIndex == 1) {
                this.comments.clear();
            }
            this.comments.addAll(comments);
            refreshAdapter();
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        sendButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        commentPresenter.loadComments(gameExecId, pageSize, pageIndex);
    }

    @Override
    public void initData() {
        // loadData uses commentPresenter, which initView creates, so initView must have run first.
        // The id is read from the "GameExecID" extra.
        gameExecId = getIntent().getStringExtra("GameExecID");
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.comment_title);
        sendButton = (TextView) findViewById(R.id.comment_send);
        commentPresenter = new CommentPresenter(this, this);
        commentAdapter = new CommentAdapter(this, comments);
        setListAdapter(commentAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment_send:
                // Each tap builds a new dialog. It is kept in inputDialog so the reply callback
                // can dismiss it and clear the field.
                inputDialog = new InputDialogFragment(new CommentListListener(this));
                inputDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * The error argument is not read. The method closes the dialogs and inserts the comment
     * locally, using the user profile and the text stored by submitComment.
     */
    @Override
    public void showCommentMessage(String error) {
        dismissDialogs();
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        CommentListItem item = new CommentListItem();
        item.setUserId(userInfo.getUserId());
        item.setNick_name(userInfo.getNickName());
        item.setComment_date(TimeUtils.currentDateTime());
        item.setComment(commentText);
        item.setIconExt(userInfo.getIconExt());
        item.setIconUploadDate(userInfo.getIcon_upload_date());
        // Index 0 puts the new comment at the top, and scrolling to position 0 brings it into
        // view.
        comments.add(0, item);
        refreshAdapter();
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }
}
