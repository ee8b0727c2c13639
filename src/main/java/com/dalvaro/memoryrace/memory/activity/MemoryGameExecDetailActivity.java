/*
 * Shows one recorded memory-game attempt: the author's profile, the numbers with the user's
 * answers, and the encoding words, plus like, comment, collect, follow, share and message actions.
 * initData reads the user and attempt ids from the intent and asks detailPresenter for the user.
 * showChallengeUser binds that profile and only then requests the attempt detail, which onSuccess
 * stores in execDetail and renders through loadExecDetail. The parsed items drive three parallel
 * strings (numbers, answers, encodings) whose character offsets come from each item's counts, and
 * currentIndex selects the item highlighted in all of them. Presenter callbacks adjust
 * execDetail's counts in place and redraw the badges.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseShareActivity;
import com.dalvaro.memoryrace.common.view.DragPointView;
import com.dalvaro.memoryrace.dialog.InputDialogFragment;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.memoryrace.util.TextStyleUtil;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.memoryrace.encode.model.TextEncodeItem;
import com.dalvaro.memoryrace.encode.presenter.ChallengePresenter;
import com.dalvaro.memoryrace.encode.presenter.ChallengeView;
import com.dalvaro.memoryrace.encode.presenter.CollectPresenter;
import com.dalvaro.memoryrace.encode.presenter.CollectView;
import com.dalvaro.memoryrace.encode.presenter.CommentListView;
import com.dalvaro.memoryrace.encode.presenter.CommentPresenter;
import com.dalvaro.memoryrace.numbers.EncodeHelper;
import com.dalvaro.memoryrace.im.ChatLauncher;
import com.dalvaro.memoryrace.memory.view.ShowEncodeTextView;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.CollectEntity;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.dalvaro.netlibrary.entity.EncodeItem;
import com.dalvaro.netlibrary.entity.GameExecDetail;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryGameExecDetailActivity extends BaseShareActivity<GameExecDetail> implements ChallengeView, CollectView<GameExecDetail>, CommentListView<GameExecDetail> {

    /**
     * Id of the shown attempt, from the GameExecID extra; used for loading, liking, collecting and
     * commenting, and passed on to the comment list and the edit screen.
     */
    protected String gameExecId;
    /**
     * Open comment input dialog, kept so showCommentMessage can dismiss it once the comment is
     * accepted; reset to null afterwards.
     */
    protected InputDialogFragment commentDialog;
    protected String targetUserId;
    /**
     * Race time from the raceTotalTime extra, 0 when absent; only forwarded in the share
     * parameters.
     */
    protected long totalTime;

    /**
     * Submits text for the current attempt; success is handled in showCommentMessage, which raises
     * the local comment count and closes commentDialog.
     */
    final void postComment(String content) {
        commentPresenter.submitComment(gameExecId, content);
    }

    protected ImageView avatarView;
    protected TextView nickNameView;
    protected TextView followingView;
    protected TextView fansView;
    protected TextView signatureView;
    protected TextView titleView;
    protected TextView dateView;
    protected TextView contentView;
    protected TextView encodeStrView;
    protected ImageButton headerBackButton;
    protected TextView followButton;
    protected TextView messageButton;

    /**
     * Parsed items in display order; currentIndex and the offsets computed in the highlight
     * methods all index into this list.
     */
    protected List<TextEncodeItem> items = new ArrayList<>();
    /**
     * Each item's encodeNum followed by one space, e.g. "12" and "345" give "12 345 ";
     * highlightNumber relies on that single space when computing offsets.
     */
    protected String numberText = "";
    /**
     * Each non-null item text followed by one space, shown in contentView; highlightDiff slices it
     * at the same offsets as numberText, so texts are expected to have their number's length.
     */
    protected String answerText = "";

    /**
     * Index of the highlighted item, kept within 0..items.size()-1 by onPrevItem and onNextItem.
     */
    protected int currentIndex = 0;
    /**
     * Slices of numberText and answerText for the highlighted item, refreshed by highlightNumber
     * and highlightDiff; currentAnswerText also sizes the scroll step.
     */
    protected String currentNumText = "";
    protected String currentAnswerText = "";

    protected ImageButton prevButton;
    protected ImageButton nextButton;
    protected HorizontalScrollView encodeScroll;
    protected GameExecDetail execDetail;
    protected ChallengePresenter detailPresenter;
    protected CollectPresenter collectPresenter;
    protected CommentPresenter commentPresenter;

    protected TextView editButton;
    protected TextView likeButton;
    protected DragPointView likeBadge;
    protected TextView commentButton;
    protected DragPointView commentBadge;
    protected TextView collectButton;
    protected DragPointView collectBadge;
    protected TextView commentInputButton;
    protected ShowEncodeTextView encodeView;
    protected ImageButton encodeToggle;

    @Override
    public void initView() {
        // The base class sets up its views first; titleText is inherited from it.
        super.initView();
        titleText.setText(R.string.title_memory_game_exec_detail);

        nickNameView = (TextView) findViewById(R.id.nick_name_view);
        followingView = (TextView) findViewById(R.id.following_view);
        fansView = (TextView) findViewById(R.id.fans_view);
        signatureView = (TextView) findViewById(R.id.signature_text);
        titleView = (TextView) findViewById(R.id.title_view);
        dateView = (TextView) findViewById(R.id.date_text);
        contentView = (TextView) findViewById(R.id.content_text);
        encodeStrView = (TextView) findViewById(R.id.encode_str_text);
        headerBackButton = (ImageButton) findViewById(R.id.back_button);
        followButton = (TextView) findViewById(R.id.follow_button);
        messageButton = (TextView) findViewById(R.id.message_button);
        prevButton = (ImageButton) findViewById(R.id.prev_button);
        nextButton = (ImageButton) findViewById(R.id.next_button);

        encodeScroll = (HorizontalScrollView) findViewById(R.id.scroll_encode);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        detailPresenter = new ChallengePresenter(this, this);
        editButton = (TextView) findViewById(R.id.edit_button);
        likeButton = (TextView) findViewById(R.id.action_like_button);
        likeBadge = (DragPointView) findViewById(R.id.action_like_count_badge);
        commentButton = (TextView) findViewById(R.id.action_comment_button);
        commentBadge = (DragPointView) findViewById(R.id.action_comment_count);
        collectButton = (TextView) findViewById(R.id.action_collect_button);
        collectBadge = (DragPointView) findViewById(R.id.action_collect_count);
        commentInputButton = (TextView) findViewById(R.id.edit_comment_text);
        encodeView = (ShowEncodeTextView) findViewById(R.id.encode_view);
        encodeToggle = (ImageButton) findViewById(R.id.encode_switch_button);
        collectPresenter = new CollectPresenter(this, this);
        commentPresenter = new CommentPresenter(this, this);
        // Starts with encoding numbers shown, matching the selected toggle; onClick flips both
        // together.
        encodeToggle.setSelected(true);
        encodeView.setShowEncodeNum(true);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();

        followButton.setOnClickListener(this);
        // rightButton is inherited from the base class; onClick treats the left_button and
        // right_button ids like prev and next.
        rightButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        findViewById(R.id.action_share_button).setOnClickListener(this);
        collectButton.setOnClickListener(this);
        encodeToggle.setOnClickListener(this);
        commentInputButton.setOnClickListener(this);
        findViewById(R.id.action_memory_race_button).setOnClickListener(this);
        messageButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_game_exec_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Both ids are needed: targetUserId is dereferenced a few lines below and gameExecId goes
        // into every request.
        targetUserId = getIntent().getStringExtra("TargetUserID");
        gameExecId = getIntent().getStringExtra("GameExecID");
        totalTime = getIntent().getLongExtra("raceTotalTime", 0L);
        // Only the user is requested here; the attempt detail is requested from showChallengeUser
        // once the profile arrives.
        detailPresenter.loadChallengeUser(targetUserId);
        // Own attempt: edit shown, message hidden with GONE so it frees its space; someone else's
        // attempt: edit INVISIBLE so it keeps its space, message shown.
        if (targetUserId.equals(UserManager.getInstance().getUserInfo().getUserId())) {
            editButton.setVisibility(View.VISIBLE);
            messageButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.INVISIBLE);
            messageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the items to the edit screen as a JSON array under encodeListStr, which
     * MemoryGameExecDetailUpdateActivity.initData parses back into TextEncodeItem objects, then
     * finishes this screen. It reads execDetail for the title, so onClick calls it only after the
     * detail has loaded.
     */
    protected void openUpdate() {
        Gson gson = new Gson();
        String encodeListStr = gson.toJson(items);
        Intent intent = new Intent(this, MemoryGameExecDetailUpdateActivity.class);
        intent.putExtra("GameExecID", gameExecId);
        intent.putExtra("gameTitle", execDetail.getTitle());
        intent.putExtra("encodeListStr", encodeListStr);
        startActivity(intent);
        finish();
    }

    /**
     * Profile from showChallengeUser; null until then, which blocks opening the profile and
     * starting a chat.
     */
    protected ChallengeUserInfo userInfo;

    protected void openUserInfo() {
        if (userInfo != null) {
            Intent i = new Intent(this, UserInfoDetailActivity.class);
            i.putExtra("other_user", true);
            i.putExtra("user_info", userInfo);
            startActivity(i);
        }
    }

    protected void bindUserInfo() {
        if (userInfo != null) {
            String iconPath = IconUrl.buildIconUrl(userInfo.getUserId(), userInfo.getIconExt());
            // Memory cache is skipped and the cache signature is the icon upload date, so a newly
            // uploaded icon at the same URL gets a new cache key instead of the old image.
            Glide.with(this)
                    .load(iconPath)
                    .skipMemoryCache(true)
                    .signature(new ObjectKey(String.valueOf(userInfo.getIconUploadDate())))
                    .placeholder(R.drawable.lesson_banner_6)
                    .into(avatarView);


            nickNameView.setText(userInfo.getNickName());

            // Count on the first line, label on the second; the two spans below shrink and grey
            // the final two characters of the text.
            SpannableString spannableString =
                    new SpannableString(userInfo.getFansTotal() + "\n" + getString(R.string.fans_name));
            spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_xxsmall)),
                    spannableString.length() - 2,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#CCCCCC")),
                    spannableString.length() - 2,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fansView.setText(spannableString);

            SpannableString spannableString1 =
                    new SpannableString(userInfo.getFanTargetTotal() + "\n" + getString(R.string.following_name));
            spannableString1.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_xxsmall)),
                    spannableString1.length() - 2,
                    spannableString1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString1.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#CCCCCC")),
                    spannableString1.length() - 2,
                    spannableString1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            followingView.setText(spannableString1);

            signatureView.setText(userInfo.getSignature() != null ? userInfo.getSignature().trim() : "签名未设置");
            // Replaced by the attempt's upload date in loadExecDetail once the detail arrives.
            dateView.setText(userInfo.getExecDate());

        }
    }

    /**
     * Joins every item's encodeStr with " - ", e.g. "ab" and "cde" give "ab - cde";
     * highlightEncodeText depends on that three-character separator. An empty list leaves the view
     * untouched.
     */
    protected void showEncodeText() {
        StringBuilder encodeStrBuilder = new StringBuilder();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                encodeStrBuilder.append(items.get(i).getEncodeStr());
                if (i < items.size() - 1) encodeStrBuilder.append(" - ");
            }
            encodeStrView.setText(encodeStrBuilder.toString());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();

        if (viewId == R.id.back_button) {
            finish();
        } else if (viewId == R.id.follow_button) {
            detailPresenter.followUser(targetUserId);
        } else if (viewId == R.id.action_memory_race_button) {
            startRaceVerify();

        } else if (viewId == R.id.prev_button ||
                viewId == R.id.left_button) {
            onPrevItem(v);
        } else if (viewId == R.id.next_button ||
                viewId == R.id.right_button) {
            onNextItem(v);

        } else if (viewId == R.id.avatar_view) {
            openUserInfo();
        } else if (viewId == R.id.edit_button && execDetail != null) {
            openUpdate();
        } else if (viewId == R.id.action_like_button) {
            detailPresenter.likeGameExec(gameExecId);
        } else if (viewId == R.id.action_comment_button) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("GameExecID", gameExecId);
            startActivity(intent);
        } else if (viewId == R.id.action_share_button && execDetail != null) {
            shareExec();
        } else if (viewId == R.id.action_collect_button) {
            collectPresenter.addCollection(gameExecId);
        } else if (viewId == R.id.encode_switch_button) {
            encodeToggle.setSelected(!encodeToggle.isSelected());
            encodeView.setShowEncodeNum(encodeToggle.isSelected());
        } else if (viewId == R.id.edit_comment_text) {
            // A new dialog per tap; its listener gets this activity, and the reference is cleared
            // in showCommentMessage.
            commentDialog = new InputDialogFragment(new ExecDetailCommentListener(this));
            commentDialog.show(getSupportFragmentManager(), "");
        } else if (viewId == R.id.message_button && userInfo != null) {
            ChatLauncher.startChat(this, userInfo.getUserName(), userInfo.getNickName());
        }
    }

    /**
     * Builds a verify session from this attempt's items and replaces this screen with
     * MemoryVerifyActivity.
     */
    private void startRaceVerify() {
        // Group the items into lists holding at most 20 digits each
        List<EncodeItemList> itemLists = new ArrayList<>();
        EncodeItemList itemList = null;
        for (TextEncodeItem encodeItem : items) {
            // Opens a new group when none exists yet or when adding this item would pass 20
            // digits, e.g. counts 8, 8, 6 give groups [8, 8] and [6]; an item over 20 gets a group
            // of its own. Item order is kept, and with no items the JSON is an empty array.
            if (itemList == null ||
                    itemList.getTotalCount() + encodeItem.getNumCount() > 20) {
                itemList = new EncodeItemList();
                itemLists.add(itemList);
            }
            itemList.addItem(encodeItem);
        }
        Gson gson = new Gson();
        String encodeListStr = gson.toJson(itemLists);

        Intent intent = new Intent(this, MemoryVerifyActivity.class);
        intent.putExtra("questionType", 0);
        intent.putExtra("raceTotalTime", 0);
        intent.putExtra("encodeResultListJsonStr", encodeListStr);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing until execDetail is set; parses the detail into items, builds numberText and
     * answerText, then renders item currentIndex (0 on first load) in every view.
     */
    protected void loadExecDetail() {
        if (execDetail != null) {
            List<TextEncodeItem> itemsTmp = EncodeHelper.parseEncodeItemsFromDetail(execDetail);
            items.addAll(itemsTmp);

            for (int i = 0; i < items.size(); i++) {
                TextEncodeItem item = items.get(i);
                // A null number or text adds nothing to its string, not even the separating space.
                if (item.getEncodeNum() != null) {
                    numberText += item.getEncodeNum() + " ";
                }
                if (item.getText() != null) {
                    answerText += item.getText() + " ";
                }
            }

            titleView.setText(execDetail.getTitle());
            dateView.setText(execDetail.getUploadDate());

            contentView.setText(answerText);
            // highlightDiff recomputes currentNumText and sets contentView's text again before
            // styling it, so it runs after highlightNumber.
            highlightNumber(currentIndex);
            highlightDiff(currentIndex);
            showEncodeText();
            highlightEncodeText(currentIndex);
            refreshCounts();

            // encodeView gets separate EncodeItem objects carrying only number and encoding; its
            // selection starts at 0, matching currentIndex.
            List<EncodeItem> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                TextEncodeItem textEncodeItem = items.get(i);
                EncodeItem item = new EncodeItem();
                item.setEncodeNum(textEncodeItem.getEncodeNum());
                item.setEncodeStr(textEncodeItem.getEncodeStr());
                list.add(item);
            }
            encodeView.setDataList(list);
            encodeView.setSelectIndex(0);

        }
    }

    /**
     * The description lists each item's encoding directly followed by its number, with no
     * separator between items. The params carry TargetUserID, GameExecID and raceTotalTime under
     * the same keys initData reads, plus actionActivity naming this class.
     */
    protected void shareExec() {
        String encodeText = "";
        for (int i = 0; i < items.size(); i++) {
            encodeText += items.get(i).encodeStr + items.get(i).encodeNum;
        }
        String desc = "我是这么记的\n" + encodeText + "\n想了解其中的奥秘吗？点击 看看你能不能记的更快！";
        Map<String, String> params = new HashMap<String, String>();
        params.put("actionActivity", "com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity");
        params.put("TargetUserID", targetUserId);
        params.put("GameExecID", gameExecId);
        params.put("raceTotalTime", "" + totalTime);
        params.put("gameTitle", execDetail.getTitle());
        shareWebPage("https://www.baidu.com/", execDetail.getTitle(), desc, params);
    }

    @Override
    public void onSuccess(GameExecDetail data) {
        // Stores the loaded detail and renders it; refreshCounts and the highlight methods need
        // execDetail and items set here.
        super.onSuccess(data);
        execDetail = data;
        loadExecDetail();
    }

    @Override
    public void showChallengeUser(ChallengeUserInfo data) {
        this.userInfo = data;
        bindUserInfo();
        // Requested only after the profile is bound, so the upload date written in loadExecDetail
        // replaces the execution date set by bindUserInfo.
        detailPresenter.loadExecDetail(gameExecId);
    }

    @Override
    public void showFollowResult(String status) {
        dismissDialogs();
        // Status "1" counts as success; the follow button is then disabled so the request is not
        // sent again.
        if ("1".equals(status)) {
            followButton.setEnabled(false);
            ToastUtil.showSuccessRes(R.string.status_success);
        } else {
            ToastUtil.showErrorRes(R.string.status_error);
        }
    }

    @Override
    public void showComments(ArrayList<CommentListItem> items) {
    }

    @Override
    public void showCommentMessage(String message) {
        dismissDialogs();
        // Counts the new comment locally instead of reloading the detail, then closes the input
        // dialog if one is open.
        execDetail.setCommentTotal(execDetail.getCommentTotal() + 1);
        refreshCounts();
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
    }

    @Override
    public void showUpdated(String status) {
        dismissDialogs();
        ToastUtil.showSuccessRes(R.string.status_delete);
        finish();
    }

    /**
     * Each badge is shown only when its count is above zero; a zero count leaves the badge as it
     * was, so nothing is hidden here. Requires execDetail to be set.
     */
    private void refreshCounts() {
        if (execDetail.getLikeTotal() > 0) {
            likeBadge.setText(execDetail.getLikeTotal() + "");
            likeBadge.setVisibility(View.VISIBLE);
        }

        if (execDetail.getCommentTotal() > 0) {
            commentBadge.setText(execDetail.getCommentTotal() + "");
            commentBadge.setVisibility(View.VISIBLE);
        }

        if (execDetail.getCollectorTotal() > 0) {
            collectBadge.setText(execDetail.getCollectorTotal() + "");
            collectBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLiked(String message) {
        dismissDialogs();
        // Adds one like locally on every success callback.
        execDetail.setLikeTotal(execDetail.getLikeTotal() + 1);
        refreshCounts();
    }

    @Override
    public void showCollectMessage(String status) {
        dismissDialogs();
        // Only status "1" counts as collected; null or any other value shows the failure toast.
        if (status != null && status.equals("1")) {
            ToastUtil.showSuccessRes(R.string.status_execute_success);
            findViewById(R.id.action_collect_button).setEnabled(false);
        } else {
            ToastUtil.showErrorRes(R.string.status_execute_fail);
        }
    }

    @Override
    public void showCollectList(List<CollectEntity> items) {

    }

    /**
     * Takes the item's slice of numberText: the start sums numCount plus one space for each
     * earlier item, e.g. counts 2 and 3 in "12 345 " put index 1 at start 3 with slice "345".
     * Expects each encodeNum to have exactly numCount characters.
     */
    protected void highlightNumber(int index) {
        if (items != null && items.size() > 0 && numberText != null && numberText.length() > 0) {
            int len = items.get(index).getNumCount();
            int startPos = 0;
            for (int i = 0; i < index; i++) {
                startPos += items.get(i).getNumCount() + 1;
            }
            currentNumText = numberText.substring(startPos, startPos + len);
        }
    }

    /**
     * Slices answerText at the same offsets as numberText, clamping at its end when the answer
     * text is shorter, then records each position where the slice differs from the number and
     * styles that range of contentView.
     */
    protected void highlightDiff(int index) {
        if (items != null && items.size() > 0 && numberText != null && numberText.length() > 0 && answerText != null && answerText.length() > 0) {
            int len = items.get(index).getNumCount();
            int startPos = 0;
            for (int i = 0; i < index; i++) {
                startPos += items.get(i).getNumCount() + 1;
            }
            // endPos is inclusive; both styling branches below pass an inclusive last index.
            int endPos = startPos + len - 1;
            currentNumText = numberText.substring(startPos, endPos + 1);

            if (endPos < answerText.length()) {
                currentAnswerText = answerText.substring(startPos, endPos + 1);
            } else {
                // A start beyond the end yields an empty slice and so no differences.
                startPos = startPos > answerText.length() ? answerText.length() : startPos;
                currentAnswerText = answerText.substring(startPos, answerText.length());
            }

            // Positions where the answer differs from the expected number
            List<Integer> diffPosList = new ArrayList<>();
            // The answer slice is never longer than the number slice, so charAt on currentNumText
            // stays in range; positions are relative to the item's start, e.g. number "345"
            // against answer "355" marks position 1.
            for (int i = 0; i < currentAnswerText.length(); i++) {
                if (currentAnswerText.charAt(i) != currentNumText.charAt(i)) {
                    diffPosList.add(i);
                }
            }
            // Stays null when every character matches.
            int[] diffPosIndexList = null;
            if (diffPosList.size() > 0) {
                diffPosIndexList = new int[diffPosList.size()];
                for (int i = 0; i < diffPosList.size(); i++) {
                    diffPosIndexList[i] = diffPosList.get(i);
                }
            }

            // answerText is a plain String, so setting it again drops the previous item's spans
            // before the new ones are applied.
            contentView.setText(answerText);
            if (endPos < answerText.length()) {
                TextStyleUtil.colorRangeSpans(contentView, startPos, endPos, diffPosIndexList,
                        Color.parseColor("#FFFFFF"), 0xFFf20000, Color.parseColor("#F5CC3C"));
            } else {
                TextStyleUtil.colorRangeSpans(contentView, startPos, answerText.length() - 1, diffPosIndexList,
                        Color.parseColor("#FFFFFF"), 0xFFf20000, Color.parseColor("#F5CC3C"));
            }
        }
    }

    /**
     * Highlights the item's encoding in encodeStrView; the start adds each earlier encoding's
     * length plus 3 for the " - " separator, e.g. "ab - cde" puts index 1 at 5..7 inclusive.
     */
    protected void highlightEncodeText(int index) {
        if (items != null && items.size() > 0) {
            int len = items.get(index).getEncodeStr().length();
            int startPos = 0;
            for (int i = 0; i < index; i++) {
                startPos += items.get(i).getEncodeStr().length() + 3;
            }
            TextStyleUtil.colorRangeHtml(encodeStrView, startPos, startPos + len - 1, "#4D4D4D", "#A85C20");
        }
    }

    /**
     * Steps back one item, recomputes the highlights and scrolls left by the measured width of the
     * new item's answer slice plus a space; at index 0 nothing happens.
     */
    protected void onPrevItem(View v) {
        if (currentIndex > 0) {
            currentIndex--;
            highlightNumber(currentIndex);
            highlightDiff(currentIndex);
            int len = (int) TextStyleUtil.measureTextWidth(currentAnswerText + " ",
                    contentView.getTextSize() * contentView.getTextScaleX());
            encodeScroll.scrollBy(-len, 0);
            highlightEncodeText(currentIndex);
            encodeView.setSelectIndex(currentIndex);
        }
    }

    /**
     * Mirror of onPrevItem: stops at the last item and scrolls right by the width of the newly
     * selected item's answer slice plus a space.
     */
    protected void onNextItem(View v) {
        if (currentIndex < items.size() - 1) {
            currentIndex++;
            highlightNumber(currentIndex);
            highlightDiff(currentIndex);
            int len = (int) TextStyleUtil.measureTextWidth(currentAnswerText + " ",
                    contentView.getTextSize() * contentView.getTextScaleX());
            encodeScroll.scrollBy(len, 0);
            highlightEncodeText(currentIndex);
            encodeView.setSelectIndex(currentIndex);
        }
    }
}
