/*
 * Shows the outcome of a verified memory round and offers the next steps. initData reads the
 * speed, the three encode strings and the game id sent by the verify screen, prints the speed and
 * asks ScorePositionPresenter for the rank, which onSuccess writes as a percentage. Buttons close
 * the screen, go back to race selection, share a web page built from the parsed encode items, open
 * an editable detail list, or start a payment. The payment amount comes from the price radio group
 * or the custom input. Close, race select and detail all set RESULT_OK before finishing.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseShareActivity;
import com.dalvaro.memoryrace.encode.model.TextEncodeItem;
import com.dalvaro.memoryrace.numbers.EncodeHelper;
import com.dalvaro.memoryrace.encode.presenter.ActionView;
import com.dalvaro.memoryrace.encode.presenter.ScorePositionPresenter;
import com.dalvaro.memoryrace.pay.wx.WXPayManager;
import com.dalvaro.netlibrary.entity.EncodeItem;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记忆 - 识记和回忆结果
 * <p>
 * Memory Verification and recall result
 */
public class MemoryVerifyResultActivity extends BaseShareActivity implements ActionView {

    /**
     * These three strings are parsed together by EncodeHelper.parseEncodeItems, both for sharing
     * and for the detail screen.
     */
    private String encodeMatchText;
    private String inputNumStr;
    private String encodeNumStr;

    private String gameExecId;
    private TextView scoreText;
    private TextView speedText;

    private TextView raceSelectButton;
    private TextView shareButton;

    /**
     * Passed on to race selection so it opens on the same race length, and used to pick gameTitle.
     */
    private long raceTotalTime;

    /**
     * Raw speed from the verify screen. It is shown as is and multiplied by 100 only for the rank
     * query.
     */
    private int speed;

    /**
     * The verify screen that started this one closes when any result returns, so leaving here ends
     * both screens.
     */
    private void goToRaceSelect() {
        Intent intent = new Intent(this, SelectRaceTpyeActivity.class);
        intent.putExtra("raceTotalTime", raceTotalTime);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    RadioGroup priceGroup;
    EditText customAmountInput;

    /**
     * Maps the checked radio position to a fixed amount: 0→990, 1→2990, 2→6990, 3→9990. A checked
     * child past index 3 gives 0. With nothing checked, the custom input is multiplied by 100, so
     * "5" gives 500. An empty input gives 0, which onClick rejects.
     */
    private int getSelectedAmount() {
        // 遍历出选择的子 View
        int selectedAmount = 0;
        int count = priceGroup.getChildCount(); // 获取子 View 数量

        for (int i = 0; i < count; i++) {
            // Every child of priceGroup is cast to RadioButton, so the group must contain only
            // radio buttons.
            RadioButton rb = (RadioButton) priceGroup.getChildAt(i); // 获取子 View
            if (rb.isChecked()) { // 得到选择项
                if (i == 0) {
                    selectedAmount = 990;
                } else if (i == 1) {
                    selectedAmount = 2990;
                } else if (i == 2) {
                    selectedAmount = 6990;
                } else if (i == 3) {
                    selectedAmount = 9990;
                }
                return selectedAmount;
            }
        }
        if (!TextUtils.isEmpty(customAmountInput.getText().toString())) {
            selectedAmount = Integer.parseInt(customAmountInput.getText().toString()) * 100;
        }

        return selectedAmount;
    }

    private ScorePositionPresenter rankPresenter;
    WXPayManager payManager;

    /**
     * Stays empty when raceTotalTime matches no entry in AppConstants.timeLimits.
     */
    private String gameTitle = "";

    /**
     * levelNames is read at the same index as timeLimits, so the two arrays must stay parallel.
     * The first match wins.
     */
    private void resolveGameTitle() {
        for (int i = 0; i < AppConstants.timeLimits.length; i++) {
            if (raceTotalTime == AppConstants.timeLimits[i]) {
                gameTitle = AppConstants.levelNames[i];
                return;
            }
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        raceSelectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        findViewById(R.id.detailButton).setOnClickListener(this);
        findViewById(R.id.pay10Button).setOnClickListener(this);
        findViewById(R.id.closeButton).setOnClickListener(this);

        priceGroup.setOnCheckedChangeListener(new ResultTypeChangeListener(this));

        customAmountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public void initData() {
        super.initData();

        raceTotalTime = getIntent().getLongExtra("raceTotalTime", 0);
        speed = getIntent().getIntExtra("speed", 0);
        encodeNumStr = getIntent().getStringExtra("encodeNumStr");
        encodeMatchText = getIntent().getStringExtra("encodeNumMatchTextStr");
        inputNumStr = getIntent().getStringExtra("inputNumStr");
        gameExecId = getIntent().getStringExtra("GameExecID");

        String result = String.format(
                getString(R.string.speedResultFormat),
                Integer.valueOf(speed));

        speedText.setText(result);

        resolveGameTitle();
        // The level number for the rank query comes from the race time, as in the verify screen's
        // upload.
        String number = AppConstants.getLevelNumber(raceTotalTime);

        // Speed is scaled by 100, as in the verify screen's submit. The rank reply is handled in
        // onSuccess.
        rankPresenter.loadScorePosition(number, (speed * 100) + "");
    }

    @Override
    public void initView() {
        super.initView();
        scoreText = (TextView) findViewById(R.id.scoreText);
        speedText = (TextView) findViewById(R.id.speedText);

        raceSelectButton = (TextView) findViewById(R.id.raceSelectButton);
        shareButton = (TextView) findViewById(R.id.shareButton);

        priceGroup = (RadioGroup) findViewById(R.id.priceGroup);
        customAmountInput = (EditText) findViewById(R.id.customAmountInput);

        // The rank presenter reports back to onSuccess through this activity's ActionView
        // callback.
        rankPresenter = new ScorePositionPresenter(this, this);
        payManager = new WXPayManager(this);

        // Hides any soft keyboard tied to the custom amount input when the screen opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(customAmountInput.getWindowToken(), 0);
    }

    /**
     * 查看详情
     */
    protected void openDetailUpdate() {
        // 打开编码列表
        List<TextEncodeItem> list = EncodeHelper.parseEncodeItems(encodeMatchText, encodeNumStr, inputNumStr);
        // The parsed items travel to the detail screen as one JSON string extra.
        String encodeListStr = new Gson().toJson(list);

        Intent intent = new Intent(this, MemoryGameExecDetailUpdateActivity.class);
        intent.putExtra("GameExecID", gameExecId);
        intent.putExtra("gameTitle", "");
        intent.putExtra("encodeListStr", encodeListStr);
        startActivity(intent);
        // Setting RESULT_OK before finishing returns control to the verify screen, which then
        // closes as well.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the share text by appending each item's encodeStr followed by its encodeNum. Example:
     * items (cat, 12) and (sun, 34) give "cat12sun34".
     */
    protected void shareResult() {
        String encodeStr = "";
        String encode;
        List<TextEncodeItem> items = EncodeHelper.parseEncodeItems(
                encodeMatchText,
                encodeNumStr,
                inputNumStr
        );

        for (EncodeItem item : items) {
            encode = item.encodeStr + item.encodeNum;
            encodeStr += encode;
        }

        String shareContent = "我是这么记的\n" + encodeStr
                + "\n想了解其中的奥秘吗？点击 看看你能不能记的更快！";

        // These parameters name the detail activity to open and identify the current user, the
        // game run, the race time and the title for the shared page.
        Map<String, String> params = new HashMap<>();
        params.put("actionActivity", "com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity");
        params.put("TargetUserID", UserManager.getInstance().getUserInfo().getUserId());
        params.put("GameExecID", gameExecId);
        params.put("raceTotalTime", raceTotalTime + "");
        params.put("gameTitle", gameTitle);

        String urlBase = "https://www.baidu.com/";

        shareWebPage(
                urlBase,
                gameTitle,
                shareContent,
                params
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.closeButton) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.raceSelectButton) {
            goToRaceSelect();
        } else if (id == R.id.shareButton) {
            shareResult();
        } else if (id == R.id.detailButton) {
            openDetailUpdate();
        } else if (id == R.id.pay10Button) {
            int amount = getSelectedAmount();
            // A zero from getSelectedAmount shows the invalid-amount toast instead of starting a
            // payment.
            if (amount > 0) {
                startPay(amount);
            } else {
                ToastUtil.showErrorRes(R.string.payAmountInvalid);
            }
        }
    }

    /**
     * Shows loading, then asks the pay manager for a payment id asynchronously; WxPayListener
     * receives the outcome.
     */
    private void startPay(final int amount) {
        showLoading();
        payManager.createPayIdAsync(amount, new WxPayListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memory_result_item;
    }

    /**
     * Called with the rank reply. For a reply of 85, the text shows "85%" inside the identityRank
     * format. Dialogs are dismissed first so the loading indicator goes away.
     */
    @Override
    public void onSuccess(Object object) {
        dismissDialogs();

        String speedStrFormat = getString(R.string.identityRank);

        String speedStrInfo = String.format(speedStrFormat, (object.toString() + "%"));
        this.scoreText.setText(speedStrInfo);
    }


}
