/*
 * Login runs as a chain of presenter callbacks sharing the userInfo field. A debug-only test
 * account or the WeChat authorization data fills userInfo and calls login; onLoginChecked adds the
 * saved area and uploads the profile, onProfileUploaded fetches it back, and showUserInfo merges
 * the server's fields, saves them and registers the IM account. onImRegistered then logs into IM,
 * and onImLoggedIn opens MainActivity. An IM registration or login failure clears the stored user
 * and shows a toast.
 */
package com.dalvaro.memoryrace.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.guide.activity.PrivateProtocolActivity;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.user.network.UserInfoService;
import com.dalvaro.memoryrace.user.contract.UserInfoView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录界面。
 */
public class LoginActivity extends BaseActivity implements UserInfoView {

    private UserInfoService loginPresenter;

    private UserInfo userInfo;


    /**
     * Receives the WeChat authorization result and holds this activity so the login can go on.
     */
    private UMAuthListener umAuthListener = new WeixinAuthListener(LoginActivity.this);

    private void goToMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Fixed test account, reached only from the login button in a debuggable build.
     */
    private void loginWithTestUser() {
        userInfo = new UserInfo();
        // test
        userInfo.setToken("test1", null);
        userInfo.setUserName("test1");
        userInfo.setPassword("test1");
        userInfo.setHeadImagUrl("http://img1.imgtn.bdimg.com/it/u=3523617831,1288544462&fm=214&gp=0.jpg");
        userInfo.setNickName("test");
        userInfo.setGender("男");


        // 用户开始登录。
        loginPresenter.login(userInfo.getUserName(), userInfo.getPassword());
    }

    @Override
    public void onLoginChecked() {
        // Saved province and city override only when non-empty, so with an empty saved province
        // the one from WeChat stays. District is set whenever it is not null, and the address is
        // always taken.
        String province = PrefsHelper.getString("key_province", "");
        String city = PrefsHelper.getString("key_city", "");
        String district = PrefsHelper.getString("key_district", "");
        String address = PrefsHelper.getString("key_detail_address", "");

        if (province != null && province.length() > 0)
            userInfo.setProvince(province);
        if (city != null && city.length() > 0)
            userInfo.setCity(city);
        if (district != null)
            userInfo.setDistrict(district);
        else
            userInfo.setDistrict("");
        userInfo.setAddress(address);

        // 让服务器保存用户的信息
        loginPresenter.uploadProfile(userInfo);
    }

    /**
     * The profile is saved on the server: fetch it back, which goes on in showUserInfo.
     */
    @Override
    public void onProfileUploaded() {
        loginPresenter.fetchUserInfo(userInfo.getUserName(), userInfo.getPassword());
    }

    @Override
    public void showToast(String msg) {
        dismissDialogs();
        // Codes "-1", "-2" and "-3" each map to a message; any other text only closes the dialog.
        if (msg.equals("-1")) {
            ToastUtil.showErrorRes(R.string.c_login_error);
        } else if (msg.equals("-2")) {
            ToastUtil.showErrorResourceQuiet(R.string.c_token_invalid_hint);
        } else if (msg.equals("-3")) {
            ToastUtil.showErrorResourceQuiet(R.string.c_login_failure);
        }

    }


    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.weixin_login_view).setOnClickListener(this);
        findViewById(R.id.login_agreement_view).setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        loginPresenter = new UserInfoService(this, this);

        ((TextView) findViewById(R.id.login_agreement_view)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the share SDK, which needs it to finish the WeChat
        // authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.login_button) {

            // Outside a debuggable build this button does nothing.
            if (isDebuggable(this)) {
                loginWithTestUser();
            }
        } else if (id == R.id.weixin_login_view) {

            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

        } else if (id == R.id.login_agreement_view) {
            startActivity(new Intent(this, PrivateProtocolActivity.class));
        }
    }

    void processAccessToken(Map<String, String> data) {
        // Builds the user from the WeChat data map; gender is always set to "男" here whatever the
        // map holds.
        userInfo = new UserInfo();
        // 微信登录
        userInfo.setToken(data.get("accessToken"), data.get("expires_in"));
        userInfo.setHeadImagUrl(data.get("iconurl"));
        userInfo.setNickName(data.get("name"));
        userInfo.setGender("男");

        userInfo.setUidAndUsername(data.get("uid"), "3_");
        userInfo.setProvince(data.get("province"));
        userInfo.setCity(data.get("city"));
        // 用户开始登录。
        loginPresenter.login(userInfo.getUserName(), userInfo.getPassword());
    }

    @Override
    public void showUserInfo(UserInfo result) {
        // Only the listed fields come from the server; the token, avatar URL and area set earlier
        // are kept.
        userInfo.setUserId(result.getUserId());
        userInfo.setRecordExecIds(result.getRecordExecIds());
        userInfo.setRecordSpeeds(result.getRecordSpeeds());
        userInfo.setRegisterDate(result.getRegisterDate());
        userInfo.setLastLoginDate(result.getLastLoginDate());
        userInfo.setNickName(result.getNickName());
        userInfo.setSignature(result.getSignature());
        userInfo.setFansTotal(result.getFansTotal());
        userInfo.setFanTargetTotal(result.getFanTargetTotal());
        userInfo.setGender(result.getGender());
        userInfo.setBirthday(result.getBirthday());
        UserManager.getInstance().saveUserInfo(userInfo);

        if (userInfo.getHeadImageUrl() != null && userInfo.getHeadImageUrl().length() > 0) {
            // The avatar is downloaded only when a URL is present.
            loginPresenter.downloadIcon(userInfo.getHeadImageUrl());
        }

        Log.e("test", "======注册极光IM=======" + userInfo.getUserName() + " " + userInfo.getNickName());
        // The IM account uses the user name with the shared default password, not the login
        // password.
        loginPresenter.register(userInfo.getUserName(), UserManager.getInstance().getDefaultPassword(), userInfo.getNickName());
    }


    @Override
    public void onIconUploaded(boolean uploaded) {

    }

    @Override
    public void onImRegistered(boolean registered) {
        if (registered) {
            // 完成登录
            loginPresenter.loginIm(userInfo.getUserName(), UserManager.getInstance().getDefaultPassword());
        } else {
            UserManager.getInstance().clearUserInfo();
            dismissDialogs();
            ToastUtil.showErrorResourceQuiet(R.string.c_token_invalid_hint);
        }
    }

    @Override
    public void onImLoggedIn(boolean loggedIn) {
        // The dialog closes on both outcomes.
        dismissDialogs();
        if (loggedIn) {
            dismissDialogs();
            goToMain();
        } else {
            UserManager.getInstance().clearUserInfo();

            ToastUtil.showErrorResourceQuiet( R.string.c_login_failure);
        }
    }

    /**
     * 判断是否是调试模式
     */

    public static boolean isDebuggable(Context ctx) {
        // True only when FLAG_DEBUGGABLE is set; any exception leaves it false.
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = ctx.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
