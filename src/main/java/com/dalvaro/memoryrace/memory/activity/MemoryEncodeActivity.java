/*
 * Runs the encoding stage of a memory race, in which the player splits a digit string into numbers
 * and pairs each one with a match word. The intent supplies the question type, the digit string
 * and the race time. initView finds the views and fragments that initData and bindClickListeners
 * use, so it must run first. Each recorded pair can extend the string, advances the scroll view,
 * refreshes the candidate words and the speed bar. finishRace turns the recorded items into JSON
 * for MemoryVerifyActivity, and the countdown is paused or stopped on pause, help, close and
 * finish.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.util.DensityUtil;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.memoryrace.numbers.MatchWordIterator;
import com.dalvaro.memoryrace.numbers.PiPageCursor;
import com.dalvaro.memoryrace.encode.presenter.RelatedRecordsPresenter;
import com.dalvaro.memoryrace.encode.presenter.RelatedRecordsView;
import com.dalvaro.memoryrace.encode.ui.MemoryEncodeHolder;
import com.dalvaro.memoryrace.encode.ui.dialog.EncodeRuleDialog;
import com.dalvaro.memoryrace.memory.fragment.EncodeResultFragment;
import com.dalvaro.memoryrace.memory.fragment.NumMatchWordListFragment;
import com.dalvaro.memoryrace.memory.view.ArrowScrollNumberView;
import com.dalvaro.memoryrace.memory.view.EncodeCountdownTimer;
import com.dalvaro.netlibrary.entity.EncodeItem;
import com.dalvaro.netlibrary.entity.MatchWord;
import com.dalvaro.netlibrary.entity.RelatedRecord;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Implements RelatedRecordsView so that the presenter created in initView can hand back loaded
 * records through showRelatedRecords.
 */
public class MemoryEncodeActivity extends BaseActivity implements RelatedRecordsView {

    public NumMatchWordListFragment matchWordListFragment;
    EncodeCountdownTimer countdownTimer;
    TextView actionButton;
    /**
     * Set to true only by startRace. closeActivity then asks for confirmation instead of finishing
     * at once.
     */
    boolean answerPending = false;
    public EncodeResultFragment encodeResultFragment;
    LinearLayout helpLayout;
    /**
     * Holds the delayed runnable posted by showHelpTip, so that onPause can cancel it before it
     * fires.
     */
    private Runnable helpTipTask;

    private ArrowScrollNumberView numberScrollView;
    private TextView pauseButton;
    /**
     * Built in initData over questionNumber. Its offset is the position up to which digits have
     * been encoded, and setTargetNumber keeps its copy of the string in step when digits are
     * appended.
     */
    private MatchWordIterator matchWordHelper;
    private int questionType;
    private String questionNumber;
    private ProgressBar topProgress, speedProgress, personProgress;
    private TextView levelText;
    private RelatedRecordsPresenter relatedRecordsPresenter;
    private MemoryEncodeHolder encodeHolder;
    /**
     * Read from the intent with a default of 0 and given to the countdown. The speed calculation
     * subtracts the remaining time divided by 1000 from it.
     */
    private long raceTotalTime;
    /**
     * Stays 0 until a world_record entry arrives in showRelatedRecords, and while it is 0
     * updateSpeedProgress does nothing.
     */
    private int worldRecordSpeed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_encode;
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();

        pauseButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        findViewById(R.id.keyboard_top_bar_help).setOnClickListener(this);

        // Item clicks in the word list and events from the result fragment go to helper listener
        // objects that hold this activity.
        matchWordListFragment.setOnItemClickListener(new NumMatchListener(this));

        encodeResultFragment.setListener(new EncodeResultListener(this));
    }

    @Override
    public void initData() {
        super.initData();

        // A missing extra gives -1, which reaches the default branch below. That branch returns
        // before the iterator, the timer and the record load are set up.
        questionType = getIntent().getIntExtra("questionType", -1);

        questionNumber = getIntent().getStringExtra("questionNumber");
        raceTotalTime = getIntent().getLongExtra("raceTotalTime", 0);
        // Any prefix other than S or O leaves the level text unchanged.
        if ("S".equals(AppConstants.getPrefix())) {
            levelText.setText(R.string.memory_good);
        } else if ("O".equals(AppConstants.getPrefix())) {
            levelText.setText(R.string.memory_bad);
        }
        // Types 1, 2 and 4 show the digits in the scroll view. Type 3 skips the scroll view but
        // still goes on with the rest of the setup.
        switch (questionType) {
            case 2:
            case 1:
            case 4:
                numberScrollView.setNumberStr(questionNumber);
                break;
            case 3:
                break;
            default:
                Toast.makeText(this, "出错了!", Toast.LENGTH_LONG).show();
                return;
        }

        matchWordHelper = new MatchWordIterator(this, questionNumber);

        // The first batch holds four candidate match words starting at the beginning of the
        // string.
        ArrayList<MatchWord> matchWords = matchWordHelper.next(4);
        matchWordListFragment.showMatchWords(matchWords);

        // The timer only gets its duration here. It does not start until startRace.
        countdownTimer.setTime(raceTotalTime);
        countdownTimer.setCountDownTimeListener(new EncodeCountdownListener(this));

        relatedRecordsPresenter.loadRecords(raceTotalTime);

    }

    @Override
    public void initView() {
        super.initView();

        titleText.setText(R.string.run_race);

        countdownTimer = (EncodeCountdownTimer) findViewById(R.id.countdown);
        numberScrollView = (ArrowScrollNumberView) findViewById(R.id.scroll_number_view);
        pauseButton = (TextView) findViewById(R.id.nav_pause);
        actionButton = (TextView) findViewById(R.id.run_race_button);
        topProgress = (ProgressBar) findViewById(R.id.progress_top);
        speedProgress = (ProgressBar) findViewById(R.id.progress_speed);
        personProgress = (ProgressBar) findViewById(R.id.progress_personal);
        levelText = (TextView) findViewById(R.id.level);

        matchWordListFragment = (NumMatchWordListFragment) getSupportFragmentManager().findFragmentById(R.id.num_match_word_fragment);
        encodeResultFragment = (EncodeResultFragment) getSupportFragmentManager().findFragmentById(R.id.previous_scores_fragment);
        relatedRecordsPresenter = new RelatedRecordsPresenter(this, this);
        encodeHolder = new MemoryEncodeHolder(this);
        countdownTimer.setTextSize(DensityUtil.dip2px(getApplicationContext(), 7.0F));

        helpLayout = (LinearLayout)findViewById(R.id.fly_output);
    }

    /**
     * Replaces the candidate list with the single match word that the iterator finds for the
     * clicked number.
     */
    protected void showMatchWordByNumber(String clickedNum) {
        MatchWord item = matchWordHelper.getMatchWordByNumber(clickedNum);

        ArrayList<MatchWord> list = new ArrayList<>();
        list.add(item);
        matchWordListFragment.showMatchWords(list);
    }

    /**
     * Keeps at least 50 unencoded digits ahead of the offset. For example, with length 120 and
     * offset 70, 70 + 50 >= 120, so type 1 appends 100 random digits and the length becomes 220.
     * Type 2 appends the next pi page, or nothing if none is returned. Types 3 and 4 never grow.
     * Each appended page goes to both the iterator and the scroll view so that their positions
     * keep matching.
     */
    protected void appendNumberIfNeeded() {
        switch (questionType) {
            case 2:
            case 1:
            case 4:


                if (questionType == 1) {
                    if (matchWordHelper.getOffet() + 50 >= questionNumber.length()) {
                        String page = PiPageCursor.randomDigits(100);
                        questionNumber += page;
                        matchWordHelper.setTargetNumber(questionNumber);
                        numberScrollView.appendScrollText(page);
                    }
                } else if (questionType == 2) {
                    if (matchWordHelper.getOffet() + 50 >= questionNumber.length()) {
                        String page = PiPageCursor.nextPiPage(this);
                        if (page != null) {
                            questionNumber += page;
                            matchWordHelper.setTargetNumber(questionNumber);
                            numberScrollView.appendScrollText(page);
                        }
                    }
                }

                break;
            case 3:
                break;
        }
    }

    /**
     * Compares against the iterator's own string, which setTargetNumber keeps equal to
     * questionNumber. Once the offset reaches the end, an empty list clears the candidates.
     */
    protected void loadNextMatchWords() {
        if (matchWordHelper.offset < matchWordHelper.targetNumStr.length()) {
            ArrayList<MatchWord> matchWords = matchWordHelper.next(4);
            matchWordListFragment.showMatchWords(matchWords);
        } else {
            ArrayList<MatchWord> items = new ArrayList<>();
            matchWordListFragment.showMatchWords(items);
        }
    }

    protected void showHelpDialog() {
        // The countdown is paused while the rules dialog is open. The dismiss listener receives
        // this activity.
        countdownTimer.pauseCountdown();
        EncodeRuleDialog dialog = new EncodeRuleDialog(this);

        dialog.setOnDismissListener(new DismissListener(this));

        dialog.show();
    }

    protected void startRace() {
        answerPending = true;
        countdownTimer.start();
        actionButton.setText(R.string.cancel);
        // The TRUE tag makes the next click on the action button call finishRace, as checked in
        // onClick.
        actionButton.setTag(Boolean.TRUE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the pause screen launched from onClick. The result is only
        // logged, and the countdown resumes through onResume.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Log.e("tset", "====继续比赛===");
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeActivity, so a started race asks for confirmation first.
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.nav_pause) {

            // Opening the pause screen pauses this activity, and onPause then pauses the
            // countdown.
            startActivityForResult(new Intent(this, PauseActivity.class), 1);
        } else if (v.getId() == R.id.run_race_button) {
            // Boolean.TRUE in the tag means finish the race. FALSE or no tag means startRace.
            // equals(false) autoboxes to Boolean.FALSE.
            if (actionButton.getTag() != null && !actionButton.getTag().equals(false)) {
                finishRace();
            } else {
                startRace();
            }
        } else if (v.getId() == R.id.keyboard_top_bar_help) {
            // Recording the click stops showHelpTip from showing the tip or the automatic dialog
            // later.
            PrefsHelper.putBoolean("encodActivityHelpBtnIsClicked", true);
            showHelpDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the base class tears the activity down.
        countdownTimer.stopTimer();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        countdownTimer.pauseCountdown();
        // onResume posts the tip again through showHelpTip.
        helpLayout.removeCallbacks(helpTipTask);
        super.onPause();
    }

    @Override
    protected void onResume() {
        countdownTimer.resumeCountdown();

        super.onResume();

        showHelpTip();
    }

    /**
     * While the help button has not been clicked, shows the tip and after 5000 ms hides it, opens
     * the rules dialog and sets the flag. The flag is read again inside the runnable because the
     * player may press help during those five seconds. Otherwise the tip is hidden.
     */
    final void showHelpTip(){

        if (!PrefsHelper.getBoolean("encodActivityHelpBtnIsClicked", false)) {
            helpLayout.setVisibility(View.VISIBLE);
            helpLayout.postDelayed(helpTipTask = new Runnable() {
                @Override
                public void run() {
                    if(!PrefsHelper.getBoolean("encodActivityHelpBtnIsClicked", false)){
                        helpLayout.setVisibility(View.INVISIBLE);
                        showHelpDialog();
                        PrefsHelper.putBoolean("encodActivityHelpBtnIsClicked", true);
                    }
                }
            }, 5 * 1000);
        }else{
            helpLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * With no recorded items, the race cannot finish. If time has run out, a yes/no dialog lets
     * the player go back; otherwise only a message is shown. When items exist, the timer is
     * stopped and the type, the total time and the Gson JSON of the items are passed on. finish()
     * removes this screen from the back stack.
     */
    protected void finishRace() {
        ArrayList<EncodeItemList> items = encodeResultFragment.getItems();
        if (items == null || items.size() == 0) {
            if (countdownTimer.getmRemainTime() == 0) {
                showYesNoDialog(getString(R.string.no_encode), new BackClickListener(this));
            } else {
                showMessage(getString(R.string.no_encode));
            }
            return;
        }
        countdownTimer.stopTimer();
        Gson gson = new Gson();
        String encodeResultListJsonStr = gson.toJson(items);
        Intent intent = new Intent(MemoryEncodeActivity.this, MemoryVerifyActivity.class);
        intent.putExtra("questionType", questionType);

        intent.putExtra("raceTotalTime", raceTotalTime);

        intent.putExtra("encodeResultListJsonStr", encodeResultListJsonStr);
        startActivity(intent);
        finish();
    }

    protected void updateSpeedProgress() {
        // Returns when the elapsed time is zero, which would divide by zero, or when no world
        // record is known.
        if (worldRecordSpeed == 0 || (raceTotalTime - countdownTimer.getmRemainTime() / 1000) == 0) {
            return;
        }
        // For example, 30 digits after 60 elapsed give 30 / 60 * 60 = 30 per minute. Against a
        // world record of 60 that is 0.5, and times 110 it becomes 55. Matching the record pace
        // fills the bar to 110.
        int myRecord = numberScrollView.getCurPos();

        // digits per minute so far, relative to the world record
        double speed = (int) (myRecord / ((float) (raceTotalTime - countdownTimer.getmRemainTime() / 1000)) * 60 / worldRecordSpeed * 110);

        speedProgress.setProgress((int) speed);

    }

    /**
     * The number is extended first, before the iterator records the pair and loads the next words.
     * The scroll view moves forward with direction 0, the reverse of the flag 1 used in
     * undoLastEncode.
     */
    protected void recordMatchPair(String num, String word) {

        appendNumberIfNeeded();

        matchWordHelper.addMatchWordUnit(new String[]{num, word});

        encodeResultFragment.addEncodeItem(num, word);

        loadNextMatchWords();

        numberScrollView.moveBy(num.length(), 0);

        updateSpeedProgress();

        // 每匹配一次  ，View 高度加1，大于3个后，高度不再改变

        int width = (int) getResources().getDimension(R.dimen.memory_item_width);

        // For example, with five items the count is capped at 3, so the target height is 3 times
        // the item dimension. The height is only ever raised, never lowered.
        int itemCount = encodeResultFragment.getItems().size();
        if (itemCount > 3) {
            itemCount = 3;
        }
        int scrollHeight = encodeResultFragment.getContentView().getHeight();
        int desireHeight = itemCount * width;
        if (scrollHeight < desireHeight) {
            encodeResultFragment.getContentView().getLayoutParams().height = desireHeight;
        }


        // This point is reached only when the string stops growing, as with types 3 and 4 or when
        // pi pages run out. It prompts the player to press finish.
        if (matchWordHelper.offset >= questionNumber.length()) {
            String message = getString(R.string.please_press_finish);

            SpannableString spannableString = new SpannableString(message);

            ToastUtil.showSpannableCentered(this, spannableString);
        }
    }

    /**
     * Replaces the word of the current result item and shows the iterator's current candidate list
     * again.
     */
    protected void changeMatchPair(String num, String word) {
        encodeResultFragment.updateCurrentItem(num, word);

        matchWordListFragment.showMatchWords(matchWordHelper.getMatchWordList());
    }

    @Override
    protected void closeActivity() {
        // The countdown is paused even when no race is running, before choosing between confirming
        // and finishing.
        countdownTimer.pauseCountdown();
        if (answerPending) {
            showConfirmDialog(getString(R.string.ask_if_finish_match), new DialogActionListener(this));
        } else {
            finish();
        }
    }

    /**
     * Moves the iterator back and the scroll view back by the length of the undone number, then
     * refreshes the candidates and the speed bar.
     */
    protected void undoLastEncode(EncodeItem item) {
        matchWordHelper.previous();

        numberScrollView.moveBy(item.encodeNum.length(), 1);

        loadNextMatchWords();

        updateSpeedProgress();
    }

    @Override
    public void showRelatedRecords(ArrayList<RelatedRecord> recordList) {

        // Closes any open dialogs before the bars are updated.
        dismissDialogs();

        int scopeRecord = 0, maxRecord = 0;

        if (recordList != null) {
            for (int i = 0; i < recordList.size(); i++) {
                RelatedRecord record = recordList.get(i);
                if (record == null) continue;

                // Any of the three group scopes sets scopeRecord, so the last one in the list
                // wins. The person scope string is matched exactly as spelled here. Null entries
                // are skipped.
                if ("faculty_record".equals(record.getScope())
                        || "district_record".equals(record.getScope())
                        || "department_record".equals(record.getScope())) {
                    scopeRecord = record.getSpeed();
                } else if ("person_reocrd".equals(record.getScope())) {
                    maxRecord = record.getSpeed();
                } else if ("world_record".equals(record.getScope())) {
                    worldRecordSpeed = record.getSpeed();
                }
            }
            // The top bar is fixed at 80, so a personal best equal to the group record also
            // reaches 80.
            topProgress.setProgress(80);
            // Integer arithmetic. For example, maxRecord 60 and scopeRecord 120 give 40. When
            // scopeRecord is 0, a default of 20 avoids dividing by zero.
            int personal = scopeRecord == 0 ? 20 : (maxRecord * 80 / scopeRecord);

            personProgress.setProgress(personal);
        }else{
            // With no list, the bars fall back to 80 and 20, and the speed bar is reset to 0.
            topProgress.setProgress(80);
            personProgress.setProgress(20);
            speedProgress.setProgress(0);
        }
    }

}
