/*
 * Shows the player's recall of an encode round as one row per item and lets them hand in an answer
 * count before a countdown ends. initData turns the JSON list from the intent into EncodeDiff rows
 * and adds each row view from EncodeNumAdapter straight into the container. It starts the timer
 * only when a race time was given. Submitting uploads the adapter's numbers, serialized matches
 * and inputs once through SubmitPresenter; onSuccess then opens the result screen, and that
 * screen's return closes this one. A race time of 0 means review only, where submit asks for
 * confirmation instead of uploading.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.adapter.EncodeNumAdapter;
import com.dalvaro.memoryrace.encode.model.EncodeDiff;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.memoryrace.encode.presenter.ResultView;
import com.dalvaro.memoryrace.encode.presenter.SubmitPresenter;
import com.dalvaro.memoryrace.memory.view.EncodeCountdownTimer;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 数字记忆比赛结果 - 查阅
 */
public class MemoryVerifyActivity extends BaseActivity implements ResultView {

    /**
     * Paused on back, cancel, onPause and submit, and resumed in onResume, so time runs only while
     * this screen is in front.
     */
    EncodeCountdownTimer countdownTimer;
    /**
     * Holds the answer count typed by the player. submitResult parses it with Integer.parseInt,
     * while showConfirmDialog falls back to 0 when it does not parse.
     */
    TextView answerText;
    TextView submitButton;

    private TextView cancelButton;

    private ScrollView scrollView;
    private LinearLayout container;

    private EncodeNumAdapter adapter;
    private ArrayList<EncodeDiff> items = new ArrayList<>();
    private SubmitPresenter resultUploader;
    /**
     * Set after the first submitResult call and never reset, so the upload runs at most once per
     * screen however often submitResult is called.
     */
    private boolean saved = false;
    /**
     * Race length from the intent. A value of 0 selects review mode: no countdown starts, and
     * submit only opens a confirmation dialog.
     */
    private long raceTotalTime;
    private int questionType;

    /**
     * Derived from raceTotalTime by AppConstants.getLevelNumber in initData and sent with the
     * upload.
     */
    private String levelNumber;

    /**
     * 速度
     */
    private int speed;

    /**
     * Passes the raw speed rather than the value ×100 that was uploaded, plus the adapter's three
     * strings and the server's game id. Request code 1000 brings control back to onActivityResult,
     * which closes this screen.
     */
    private void openResult(String gameExecId) {
        Intent intent = new Intent(this, MemoryVerifyResultActivity.class);
        intent.putExtra("raceTotalTime", raceTotalTime);
        intent.putExtra("speed", speed);
        intent.putExtra("encodeNumStr", adapter.getEncodedNums());
        intent.putExtra("encodeNumMatchTextStr", adapter.getSerialized());
        intent.putExtra("inputNumStr", adapter.getInput());
        intent.putExtra("GameExecID", gameExecId);
        startActivityForResult(intent, 1000);
    }

    private String encodeResultListJsonStr;

    private void showExitDialog() {
        // The countdown is paused before the quit question, so time does not run while the dialog
        // is showing.
        countdownTimer.pauseCountdown();
        showConfirmDialog(getString(R.string.sureQuitGame), new VerifyDialogListener(this));
    }

    private void showConfirmDialog() {
        // Example: an answer text of "abc" fails to parse and the dialog shows 0, while "42" shows
        // 42.
        int number = 0;
        try {
            number = Integer.parseInt(answerText.getText().toString());
        } catch (Exception e) {
        }

        showYesNoDialog(String.format(getString(R.string.checkSurePeg), number + ""), new VerifyBackClickListener(this));
    }

    final void submitResult() {

        if (countdownTimer != null) {
            countdownTimer.pauseCountdown();
        }

        // 提交结果
        if (!saved) {

            // Speed is answers divided by (raceTotalTime / 60) using whole-number division. For
            // 120 answers and a race time of 300, that is 120 / (300 / 60) = 120 / 5 = 24,
            // uploaded as "2400" after scaling by 100.
            speed = (int) (Integer.parseInt(answerText.getText().toString()) /
                    (raceTotalTime / 60L));
            resultUploader.submit(questionType + "",
                    levelNumber, adapter.getEncodedNums(),
                    adapter.getSerialized(), adapter.getInput(),
                    (speed * 100) + "", raceTotalTime + "");
        } else {
            Log.e("netapi", "=======调用了保存接口===调用过了别在调用了===");
        }

        saved = true;
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        raceTotalTime = getIntent().getLongExtra("raceTotalTime", 0);

        questionType = getIntent().getIntExtra("questionType", -1);

        levelNumber = AppConstants.getLevelNumber(raceTotalTime);

        encodeResultListJsonStr = getIntent().getStringExtra("encodeResultListJsonStr");
        // A null or empty extra leaves items empty, so no rows are added to the container below.
        if (encodeResultListJsonStr != null && encodeResultListJsonStr.length() > 0) {
            Gson gson = new Gson();
            // The type token supplies the generic ArrayList<EncodeItemList> type that Gson needs
            // to build typed list elements.
            Type listType = new VerifyRecordTypeToken(this).getType();
            ArrayList<EncodeItemList> list = gson.fromJson(encodeResultListJsonStr, listType);

            for (int i = 0; i < list.size(); i++) {
                items.add(new EncodeDiff(list.get(i)));
            }
        }

        // The adapter shares the items list. Its rows are not shown in a ListView; they are built
        // one by one and added to the container at the end of initData.
        adapter = new EncodeNumAdapter(this, items, new InputLengthListener(this));

        // The countdown length is set even in review mode. The timer only starts, and only gets
        // its finish listener, when raceTotalTime is positive.
        setupCountdown(raceTotalTime);
        if (raceTotalTime > 0) {
            countdownTimer.start();
            countdownTimer.setCountDownTimeListener(new CountdownFinishListener(this));
        }

        for (int i = 0; i < items.size(); i++) {
            container.addView(adapter.getView(i, null, null));
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.checkResultTitle);
        rightButton.setVisibility(View.GONE);

        countdownTimer = findViewById(R.id.countdownTimer);
        answerText = findViewById(R.id.answerText);
        submitButton = findViewById(R.id.submitButton);
        cancelButton = findViewById(R.id.cancelButton);
        scrollView = findViewById(R.id.scrollView);
        container = findViewById(R.id.container);

        resultUploader = new SubmitPresenter(this, this);

        findViewById(R.id.guessPasswordLabel).setSelected(true);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memory_num_verify;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.submitButton) {
            // 交卷
            if (raceTotalTime == 0) {
                // 查阅
                showConfirmDialog();
            } else {
                // The button is disabled during the upload, and EnableButtonRunnable is posted
                // 1000 ms later. The saved flag still blocks a second upload.
                submitButton.setEnabled(false);
                submitResult();

                submitButton.postDelayed(new EnableButtonRunnable(this), 1000);
            }
        } else if (id == R.id.cancelButton) {
            showExitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        countdownTimer.stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        countdownTimer.pauseCountdown();
        super.onPause();
    }

    @Override
    protected void onResume() {
        countdownTimer.resumeCountdown();
        super.onResume();
    }

    /**
     * 设置倒计时时长：前两档比赛时长给三倍时间，其余给两倍时间
     */
    private void setupCountdown(long raceTotalTime) {
        // The first two race lengths get triple time and all others get double. Example: if
        // raceTotalTime equals timeLimits[1] and is 300, the countdown is 900; a length L that
        // matches neither gets 2 × L.
        if (raceTotalTime == AppConstants.timeLimits[0] || raceTotalTime == AppConstants.timeLimits[1]) {
            countdownTimer.setTime(3 * raceTotalTime);
        } else {
            countdownTimer.setTime(2 * raceTotalTime);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever request or result code comes back. The only activity this class starts
        // for a result is the result screen in openResult.
        finish();
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        String gameExecId = obj.toString();

        // A reply equal to "-1" opens nothing and leaves this screen in place; any other reply's
        // text is used as the game execution id.
        if (!obj.equals("-1")) {
            openResult(gameExecId);
        }
    }
}
