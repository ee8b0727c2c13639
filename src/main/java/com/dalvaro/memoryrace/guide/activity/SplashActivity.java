/*
 * Runs the launch screen: it picks a random background, re-sends a saved login, and waits for
 * three separate events before leaving. proceedIfReady counts these events: a two-second timer,
 * the permission flow ending in initAppAndProceed, and the update check finishing without a
 * blocking update. On the third count it opens the guide if the guide has not been completed.
 * Otherwise it opens the main or login screen, depending on whether a user is stored. Helper
 * classes in this package call back into the package-visible methods here.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewPropertyAnimatorListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvaro.memoryrace.MRApplication;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.network.UserInfoService;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.ui.dialog.PermissionDialog;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.pgyersdk.update.PgyUpdateManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity implements
		ViewPropertyAnimatorListener {

	/**
	 * One entry is chosen at random on each launch in initView.
	 */
	private static final int[] backgroundIds = {R.drawable.splash_bg1, R.drawable.splash_bg2};

	private ImageView splashImage;

	/**
	 * Readiness events seen so far. The check is an equality, so calls beyond requiredReady do not
	 * route again.
	 */
	private int readyCount = 0;
	/**
	 * Example: the timer fires (1), permissions are granted (2), no update is found (3), and the
	 * next screen opens. Cancelling a forced update finishes the activity instead, and the count
	 * stays at 2.
	 */
	private int requiredReady = 3;
	/**
	 * Request code for the settings screen; onActivityResult matches on it.
	 */
	final int permissionRequestCode = 100;
	private final String[] permissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.RECORD_AUDIO,
	};

	/**
	 * 请求相关权限
	 */
	final void requestPermissions() {
		// Whether permissions are granted or denied, both outcomes reach initAppAndProceed, either
		// directly or through a dialog.
		AndPermission.with(this)
				.runtime()
				.permission(permissions)
				.onGranted(new GrantedPermissionAction(this))
				.onDenied(new DeniedPermissionAction(this))
				.start();
	}

	/* 检测版本更新 */
	private void checkAppUpdate() {
		// Failure and no-update each count one readiness step at once; an available update waits
		// for the user's choice in a dialog.
		new PgyUpdateManager.Builder()
				.setUserCanRetry(false)
				.setDeleteHistroyApk(true)// 检查更新前是否删除本地历史 Apk
				.setUpdateManagerListener(new UpdateListener(this))
				.register();
	}

	/* 初始化application */
	final void initAppAndProceed() {
		((MRApplication) (getApplication())).startLocation();
		// Location starts before the count, so it runs whichever route follows.
		proceedIfReady();
	}

	final void proceedIfReady(){
		readyCount += 1;

		if (this.readyCount == this.requiredReady) {
			// The guide route returns before the reset below, leaving readyCount at 3.
			if (!PrefsHelper.getBoolean("is_show_start_guide", false)) {
				startActivity(new Intent(SplashActivity.this, GuideActivity.class));
				this.finish();
				return;
			} else {
				if (UserManager.getInstance().getUserInfo() != null) {
					gotoMain();
				} else {
					gotoLogin();
				}

			}
			this.readyCount = 0;
		}
	}

	private void gotoLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		this.finish();
	}

	private void gotoMain() {
		startActivity(new Intent(this, MainActivity.class));
		this.finish();
	}

	//自动登录
	private void autoLogin(){
		if (UserManager.getInstance().getUserInfo() != null) {
			UserInfoService userInfoService = new UserInfoService(null,getApplicationContext());
			// Both logins use the saved user name; the second uses UserManager's default password
			// instead of the stored one.
			userInfoService.login(UserManager.getInstance().getUserInfo().getUserName(),UserManager.getInstance().getUserInfo().getPassword());
			userInfoService.loginIm(UserManager.getInstance().getUserInfo().getUserName(), UserManager.getInstance().getDefaultPassword());
		}
	}

	/**
	 * 打开权限设置
	 */
	final void openPermissionSettings() {
		AndPermission.with(this).runtime().setting().start(permissionRequestCode);
	}

	/**
	 * 带对话框提示的权限请求
	 */
	private void requestPermissionsWithDialog() {
		try {
			// Runtime permission dialogs exist only from Android M, so older versions go straight
			// to the request.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				PermissionDialog permissionDialog = new PermissionDialog(SplashActivity.this);
				permissionDialog.setOnCertainButtonClickListener(new PermissionRetryCallback(this));
				// The dialog's confirm button starts the actual request through
				// PermissionRetryCallback.
				splashImage.postDelayed(new ShowDialogRunnable(this, permissionDialog), 100);
			} else {
				requestPermissions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void initData() {
		autoLogin();
		// First of the three readiness steps; it fires no sooner than two seconds after initData.
		this.splashImage.postDelayed(new SplashStepRunnable(this), 2000);
        checkAppUpdate();
	}

	@Override
	public void initView() {
		this.splashImage = this.findViewById(R.id.imageView);
        int index = new Random().nextInt(backgroundIds.length);
		this.splashImage.setBackgroundResource(backgroundIds[index]);
		// Province and city are blanked on every launch.
		PrefsHelper.putString("key_province", ""); // 省
		PrefsHelper.putString("key_city", ""); // 市
        // When all permissions are already held, the step is counted at once and no dialog is
        // shown.
        if (!AndPermission.hasPermissions(this, permissions)) {
            requestPermissionsWithDialog();
        } else {
            initAppAndProceed();
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Any return from the settings screen continues startup, whatever permissions were granted
		// there.
		if (requestCode == permissionRequestCode) {
			initAppAndProceed();
		}
	}

	/* sweet alert */
	@Override
	public void showConfirmDialog(String message, MessageDialog.ActionListener callback) {
		// Warning-style dialog whose two buttons report to the same callback, through
		// CancelClickListener and ConfirmClickListener.
		SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setTitleText(message)
				.setCancelText(getString(R.string.cancel))
				.setConfirmText(getString(R.string.confirm))
				.showCancelButton(true)
				.setCancelClickListener(new CancelClickListener(this, callback))
				.setConfirmClickListener(new ConfirmClickListener(this, callback))
				.show();
	}

	public void showDeniedPermissionDialog(List<String> deniedPermissions) {
		// Turns the denied permission names into readable labels, listed one per line after the
		// prompt text.
		List<String> permissionNames = Permission.transformText(this, deniedPermissions);
		String message = getString(R.string.goto_set_permission_setting)
				+ TextUtils.join("\n", permissionNames);
		showConfirmDialog(message, new SettingsCallback(this));
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	/**
	 * Counts one readiness step when a view animation this activity listens to ends.
	 */
	@Override
	public void onAnimationEnd(View view) {
		this.proceedIfReady();
	}

	@Override
	public void onAnimationCancel(View view) {
	}

	@Override
	public void onAnimationStart(View view) {
	}

}
