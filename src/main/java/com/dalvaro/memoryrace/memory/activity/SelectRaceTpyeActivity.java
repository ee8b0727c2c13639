/*
 * Lets the player pick a race length and a question source, then starts the encode screen. The
 * three option layouts act as one single-choice group: highlightOption marks the tapped layout and
 * records selectedType. Confirm turns that type into a question string (100 random digits, a page
 * loaded by PiPageCursor.loadPiPage, or the typed number), which is sent to MemoryEncodeActivity
 * along with raceTotalTime. The race label opens a level wheel, the second option opens a page
 * wheel, and a keyboard watcher reports soft keyboard changes. On first use the race length
 * defaults to the fourth level until a confirm clears that flag.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.util.SoftKeyboardHelper;
import com.dalvaro.memoryrace.numbers.PiPageCursor;
import com.dalvaro.netlibrary.upload.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择比赛题型
 */
public class SelectRaceTpyeActivity extends BaseActivity {

    /**
     * Holds the three selectable layouts in the order they are added in initView; index 0 is the
     * default selection.
     */
    private List<RelativeLayout> optionLayouts = new ArrayList<>();
    private TextView raceLabel;

    private WheelPicker pagePicker;

    private TextView confirmButton;

    private List<String> pageLabels;

    /**
     * 选择的类型：1=图片，2=指定页，4=输入的数字；未选择时为 -1
     */
    private int selectedType = -1;

    /**
     * Read from the intent, replaced by timeLimits[3] on first use, and forwarded to the encode
     * screen.
     */
    long raceTotalTime;

    /**
     * A new level wheel is built on each tap from AppConstants.levelNames, and the chosen item
     * goes to SelectRaceTypeLevelCallback.
     */
    private void showLevelPicker() {
        WheelPicker dialog = new WheelPicker(this);
        dialog.setListener(new SelectRaceTypeLevelCallback(this));

        List<String> list = new ArrayList<>();

        for (String item : AppConstants.levelNames) {
            list.add(item);
        }

        dialog.setItems(list);
        dialog.setTitle("选择赛道");
        dialog.show();
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        for (RelativeLayout layout : optionLayouts) {
            layout.setOnClickListener(this);
        }
        confirmButton.setOnClickListener(this);
        numberInput.setOnTouchListener(new SelectRaceTypeTouchListener(this));
        // This is the page picker built in initView, separate from the level picker in
        // showLevelPicker.
        pagePicker.setListener(new SelectRaceTypePageCallback(this));
        findViewById(R.id.backButton).setOnClickListener(this);
        raceLabel.setOnClickListener(this);

        findViewById(R.id.numberMemoryButton).setOnClickListener(this);

        keyboardWatcher.setOnSoftKeyBoardChangeListener(new SelectRaceTypePaddingCallback(this));
    }

    /**
     * Finds the level for raceTotalTime, puts "<level>图片" into the raceSelectedTime format,
     * colours that part yellow, then replaces its last two characters with the return icon.
     * Example: for the label "Race: A图片", pos is 6, the yellow span covers 6–9 and the image span
     * covers 7–9.
     */
    final void updateRaceLabel() {
        String labelText = "";
        String imageText = "";
        for (int i = 0; i < AppConstants.timeLimits.length; i++) {
            if (raceTotalTime == AppConstants.timeLimits[i]) {
                imageText = AppConstants.levelNames[i] + "图片";
                labelText = String.format(getString(R.string.raceSelectedTime), imageText);
                break;
            }
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(labelText);

        int pos = labelText.indexOf(imageText);

        int nInputLen = pos + imageText.length();
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.YELLOW);
        spannable.setSpan(colorSpan, pos, nInputLen, flag);


        ImageSpan imgSpan = new ImageSpan(this, R.drawable.renturn, ImageSpan.ALIGN_BASELINE);
        int si = nInputLen - 2; // 用图标替换末尾的“图片”两个字
        int nInputLen2 = pos + imageText.length();
        spannable.setSpan(imgSpan, si, nInputLen2, flag);
        raceLabel.setText(spannable);
    }

    @Override
    public void initData() {
        super.initData();
        // The first-use override runs after the extra is read so that it wins, and updateRaceLabel
        // then uses the final value.
        raceTotalTime = getIntent().getLongExtra("raceTotalTime", 0);
        // 首次使用时默认选中第四档比赛时长
        if (PrefsHelper.getBoolean("isFirstUse", true)) {
            // The flag is cleared only by a confirm tap, so every visit before that resets the
            // length to the fourth level.
            raceTotalTime = AppConstants.timeLimits[3];
        }
        updateRaceLabel();
    }

    private SoftKeyboardHelper keyboardWatcher;

    TextView subtitleText;
    EditText numberInput;

    @Override
    public void initView() {
        super.initView();

        optionLayouts.add((RelativeLayout) findViewById(R.id.img1Layout));
        optionLayouts.add((RelativeLayout) findViewById(R.id.dollHouseLayout));
        optionLayouts.add((RelativeLayout) findViewById(R.id.numberMemoryLayout));

        raceLabel = (TextView) findViewById(R.id.raceLabel);


        subtitleText = (TextView) findViewById(R.id.subtitleText);
        confirmButton = (TextView) findViewById(R.id.confirmButton);
        numberInput = (EditText) findViewById(R.id.numberInput);
        // Turning off single-line mode and horizontal scrolling makes a long typed number wrap
        // instead of scrolling sideways.
        numberInput.setSingleLine(false);
        numberInput.setHorizontallyScrolling(false);
        // Posting defers the runnable until the view has been attached and laid out.
        numberInput.post(new HideKeyboardRunnable(this));
        // 默认选中第一项
        highlightOption(optionLayouts.get(0).getId());

        pageLabels = createPageList();
        // The picker holds 26 entries, so getSelectedIndex gives 0–25 and the page sent on confirm
        // is 1–26.
        pagePicker = new WheelPicker(this, createPageList());
        pagePicker.setTitle(getString(R.string.selectPageTitle));

        // Released in onDestroy.
        keyboardWatcher = new SoftKeyboardHelper(this);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img1Layout) {
            highlightOption(v.getId());
            hideKeyboard();
        } else if (v.getId() == R.id.dollHouseLayout) {
            highlightOption(v.getId());
            hideKeyboard();

            pagePicker.show();
        } else if (v.getId() == R.id.confirmButton) {
            // The picker index is always read, but only type 2 uses it; index 0 gives page 1.
            int page = pagePicker.getSelectedIndex() + 1;

            String questionNumber = "";
            // Only the typed-number option is checked: fewer than 3 characters after trimming
            // shows an error and stops. So "12 " is rejected and "123" passes.
            if (selectedType == 4) {
                questionNumber = numberInput.getText().toString().trim();
                if (questionNumber.length() < 3) {
                    ToastUtil.showErrorResourceQuiet(R.string.numberInputError);
                    return;
                }
            }
            startEncode(selectedType, page, questionNumber);

            // Runs after startEncode has already called finish, and clears the first-use default
            // for later visits.
            PrefsHelper.putBoolean("isFirstUse", false);
        } else if (v.getId() != R.id.numberMemoryButton && v.getId() != R.id.numberMemoryLayout) {
            if (v.getId() == R.id.backButton) {
                finish();
            } else if (v.getId() == R.id.raceLabel) {
                showLevelPicker();
            }
        } else {
            highlightOption(R.id.numberMemoryLayout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        keyboardWatcher.release();
    }

    /**
     * Sets selectedType only for the layout whose id matches, and gives every child of each layout
     * the matching selected state, so exactly one option looks selected. An id that matches no
     * layout deselects all of them and leaves selectedType unchanged.
     */
    void highlightOption(int resId) {
        for (RelativeLayout layout : optionLayouts) {
            boolean isOption = resId == layout.getId();

            if (isOption) {
                if (resId == R.id.img1Layout) {
                    selectedType = 1;
                } else if (resId == R.id.dollHouseLayout) {
                    selectedType = 2;
                } else if (resId == R.id.numberMemoryLayout) {
                    selectedType = 4;
                }
            }

            for (int c = 0; c < layout.getChildCount(); c++) {
                layout.getChildAt(c).setSelected(isOption);
            }
        }
    }

    private List<String> createPageList() {
        List<String> list = new ArrayList<>();
        // 从 1 开始，每 100 一项，共 26 项
        for (int i = 0; i < 26; i++) {
            // The last label is 1 + 25 × 100 = 2501.
            list.add((1 + (i * 100)) + "");
        }
        return list;
    }

    /**
     * Each handled type sets questionType to its own value and adds a questionNumber; any other
     * type leaves both extras out but still opens the encode screen. This activity then finishes,
     * so going back from encoding does not return here.
     */
    private void startEncode(int selectedType, int selectedItem, String questionNumber) {

        Intent intent = new Intent(this, MemoryEncodeActivity.class);
        intent.putExtra("raceTotalTime", raceTotalTime);

        switch (selectedType) {
            case 1: { // 图片
                String encodeNumber = PiPageCursor.randomDigits(100);
                intent.putExtra("questionType", 1);
                intent.putExtra("questionNumber", encodeNumber);
                break;
            }
            case 2: { // 指定页
                String encodeNumber = PiPageCursor.loadPiPage(this, selectedItem);
                intent.putExtra("questionType", 2);
                intent.putExtra("questionNumber", encodeNumber);
                break;
            }
            case 4:
                intent.putExtra("questionType", 4);
                intent.putExtra("questionNumber", questionNumber); // 输入的数字
                break;
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_select_page;
    }

}
