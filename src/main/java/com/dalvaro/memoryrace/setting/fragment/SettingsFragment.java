/*
 * Settings screen fragment. It sends every tap on its rows to one onClick, which picks an action
 * by view id: opening the help, guide, protocol or complaint screens, starting an update check,
 * flipping the vibrate box, or asking to log out. initView must run before onViewReady, because
 * onViewReady attaches listeners to the views that initView looks up. The update check shows
 * progress here and leaves UpdateCheckListener to dismiss it and report the result. Logout and
 * download both go through confirm dialogs whose handlers are separate callback classes. The sound
 * checkbox mirrors the show-result-number flag in AppConstants.
 */
package com.dalvaro.memoryrace.setting.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.guide.activity.GuideActivity;
import com.dalvaro.memoryrace.guide.activity.PrivateProtocolActivity;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.memory.activity.HowMemoryActivity;
import com.dalvaro.memoryrace.setting.activity.ComplanitActivity;
import com.dalvaro.memoryrace.util.ActivityWrapper;
import com.pgyersdk.update.PgyUpdateManager;

public class SettingsFragment extends BaseLazyFragment {
    // 登出
    private TextView logoutLabel;
    private ActivityWrapper activityWrapper;
    // 检查更新
    private TextView updateLabel;
    private ImageButton updateIcon;
    // how memory
    private TextView howMemoryText;
    private TextView howMemoryLabel;
    private ImageButton howMemoryButton;
    private ImageButton howMemoryIcon;
    // 切换
    private CheckBox soundCheckBox;
    private TextView soundLabel;

    private CheckBox vibrateCheckBox;
    private TextView vibrateLabel;


    // 检查更新
    private void checkUpdate() {
        ((BaseActivity) getActivity()).showProgress(getString(R.string.checking_update));

        // Each call registers a new update manager with retry off and old downloaded APKs deleted.
        // UpdateCheckListener dismisses the progress shown above in each of its three outcomes.
        new PgyUpdateManager.Builder()
                .setUserCanRetry(false)
                .setDeleteHistroyApk(true)
                .setUpdateManagerListener(new UpdateCheckListener(this))
                .register();
    }

    // 了解知识
    private void openHowMemory() {
        // Reached from the how-memory icon or text tap in onClick.
        Intent intent = new Intent(getActivity(), HowMemoryActivity.class);
        startActivity(intent);
    }

    /**
     * Only shows the prompt. The logout itself runs in LogoutCallback, and only if the user
     * confirms.
     */
    private void showLogoutDialog() {
        ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.logout_me), new LogoutCallback(this));
    }

    @Override
    public void onViewReady() {
        // The fragment is itself the click listener, so every view wired below ends up in onClick.
        // Each field must already be set by initView, or these calls fail with
        // NullPointerException.
        super.onViewReady();

        howMemoryButton.setOnClickListener(this);
        howMemoryIcon.setOnClickListener(this);
        updateIcon.setOnClickListener(this);
        howMemoryLabel.setOnClickListener(this);
        howMemoryText.setOnClickListener(this);
        updateLabel.setOnClickListener(this);
        soundLabel.setOnClickListener(this);
        vibrateLabel.setOnClickListener(this);
        logoutLabel.setOnClickListener(this);
        findViewById(R.id.usp_layout_title).setOnClickListener(this);
        // The box is set before its listener is attached, so this first setChecked does not write
        // back through ToggleCheckListener.
        soundCheckBox.setChecked(AppConstants.isShowResultNum());
        soundCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
        vibrateCheckBox.setOnCheckedChangeListener(new NoopCheckListener(this));
        // These two views are looked up here and not cached, since onClick only needs their ids.
        findViewById(R.id.bt_settings_newPlayerGuide).setOnClickListener(this);
        findViewById(R.id.usp_layout_complain).setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // findViewById infers its type from each field, so a layout id bound to a different widget
        // type throws ClassCastException here.
        super.initView();
        soundCheckBox = this.findViewById(R.id.sound_switch);
        vibrateCheckBox = this.findViewById(R.id.usp_cb_vibrate);

        // howMemory
        howMemoryButton = this.findViewById(R.id.how_memory_arrow);
        howMemoryIcon = this.findViewById(R.id.how_memory_icon);
        updateIcon = this.findViewById(R.id.update_arrow);
        howMemoryLabel = this.findViewById(R.id.how_memory_label);
        howMemoryText = this.findViewById(R.id.how_memory);
        updateLabel = this.findViewById(R.id.update_label);
        soundLabel = this.findViewById(R.id.usp_tv_sound);
        vibrateLabel = this.findViewById(R.id.usp_tv_vibrate);
        // 登出
        logoutLabel = this.findViewById(R.id.dialog_logout);

        // The host activity must be a BaseActivity or this cast throws.
        activityWrapper = new ActivityWrapper((BaseActivity) getActivity());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each branch compares the tapped id. Paired ids let two views in one row share the same
        // outcome.
        int id = view.getId();
        Intent intent;
        if ((id == R.id.how_memory_arrow) || (id == R.id.how_memory_label)) {
            // 无操作
        } else if ((id == R.id.how_memory_icon) || (id == R.id.how_memory)) {
            openHowMemory();
            // 检查更新
        } else if ((id == R.id.update_arrow) || (id == R.id.update_label)) {
            checkUpdate();
        } else if (id != R.id.usp_tv_sound) {
            // 震动
            if (id == R.id.usp_tv_vibrate) {
                // Tapping the vibrate label flips the box, which fires NoopCheckListener through
                // the normal check-change path.
                if (vibrateCheckBox != null) {
                    boolean flag = vibrateCheckBox.isChecked();
                    vibrateCheckBox.setChecked(!flag);
                }
                // 登出
            } else if (id == R.id.dialog_logout) {
                showLogoutDialog();
                // 游戏小白教程
            } else if (id == R.id.bt_settings_newPlayerGuide) {
                intent = new Intent(getContext(), GuideActivity.class);
                // Opens the guide with isGONextActivity set to false. GuideActivity decides what
                // the extra does.
                intent.putExtra("isGONextActivity", false);
                startActivity(intent);
                // 用户使用协议
            } else if (id == R.id.usp_layout_title) {
                intent = new Intent(getActivity(), PrivateProtocolActivity.class);
                startActivity(intent);
                // 投诉
            } else if (R.id.usp_layout_complain == id) {
                intent = new Intent(getActivity(), ComplanitActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it repaints views owned by the host: the
        // wallpaper, the bottom_light colour and a transparent bottom_sheet. The host must be a
        // MainActivity containing both ids, or the cast or a null view fails.
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).setBackgroundResId(R.drawable.wallpaper_5);
            getActivity().findViewById(R.id.bottom_light).setBackgroundColor(Color.parseColor("#1D54A7"));
            getActivity().findViewById(R.id.bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in initView and onViewReady must exist in this layout.
        return R.layout.fragment_me_settings;
    }
}
