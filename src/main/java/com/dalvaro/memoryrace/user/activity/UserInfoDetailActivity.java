/*
 * Shows a profile: either the signed-in user's own data from UserManager, or another user's data
 * passed in the intent or fetched through ChallengePresenter. initView finds the views, hides rows
 * by account prefix and builds the presenter, the pickers and the local userInfo, and initData
 * then reads the intent and binds the data. For another user with no data passed in, the presenter
 * is asked by userId or IM user name, and showChallengeUser binds the reply later. The chat button
 * acts only once challengeUserInfo is set.
 */
package com.dalvaro.memoryrace.user.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.area.picker.CityPickerDialog;
import com.dalvaro.memoryrace.user.contract.ChallengeUserView;
import com.dalvaro.memoryrace.user.network.ChallengePresenter;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.im.ChatLauncher;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.UserAtribute;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

public class UserInfoDetailActivity extends BaseActivity implements ChallengeUserView {
    private ChallengePresenter presenter;

    //用户头像
    private ImageView avatarView;
    //用户昵称
    private TextView nicknameView;
    //用户性别
    private TextView genderView;
    //用户地区
    private TextView regionView;
    //用户个性签名
    private TextView signatureView;
    //用户生日
    private TextView birthdayView;
    //用户的邮箱
    private TextView emailView;
    //用户学校名称
    private TextView schoolView;
    //用户所在院系或专业
    private TextView facultyView;
    //用户所属组织
    private TextView organizationView;
    //用户新浪微博
    private TextView weiboView;
    //用户微信
    private TextView wechatView;
    //用户qq号
    private TextView qqView;

    //用户编辑的属性，保存成功后写回本地用户数据
    private UserAtribute userAttribute;
    //省级、
    private String province = "";
    //市级、
    private String city = "";
    //区级、
    private String district = "";

    //从本地读入的用户数据
    private UserInfo userInfo;

    private TextView chatButton;

    /**
     * Set from the other_user extra; it decides which data is bound and whether the city picker is
     * set up.
     */
    private boolean otherUser = false;
    private String userId ;

    /**
     * Comes from the user_info extra or from showChallengeUser, and stays null until one of them
     * supplies it.
     */
    private ChallengeUserInfo challengeUserInfo;

    private LinearLayout firstSectionLayout;//第一部分的布局
    private LinearLayout secondSectionLayout;//第二部分的布局

    /**
     * This uses presenter, cityPicker and userInfo, which initView creates, so initView must
     * run first.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // With no intent, the own profile is shown.
        if (intent != null){
            otherUser = intent.getBooleanExtra("other_user",false);
            challengeUserInfo = (ChallengeUserInfo) intent.getSerializableExtra("user_info");
            userId = intent.getStringExtra("userId");
        }else {
            otherUser = false;
        }
        if (otherUser){
            // Data passed in the intent is used as is; only when it is missing is the server
            // asked, first by userId and then by the imUserName extra.
            if (challengeUserInfo == null){
                if (userId != null && userId.length() > 0) {
                    presenter.challengeUser(userId);
                } else if (intent.getStringExtra("imUserName") != null && intent.getStringExtra("imUserName").length() > 0) {
                    presenter.lookupImUser(intent.getStringExtra("imUserName"));
                }else Log.e("test","==看其他用户详情==传递参数有误！===");
            }
        }
        if (!otherUser)  {
            bindUserInfo(userInfo);//本用户的个人信息
            // Only the own profile sets up the city picker.
            cityPicker.init(this);
        }else  bindChallengeUserInfo(challengeUserInfo);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        chatButton.setOnClickListener(this);
    }

    private WheelPicker fieldEditor;
    @Override
    public void initView() {
        super.initView();
        titleText.setText(R.string.profile);

        rightButton.setVisibility(View.GONE);

        avatarView = findViewById(R.id.iv_portrait);//头像
        genderView = findViewById(R.id.tv_gender);//性别
        regionView = findViewById(R.id.tv_location);//地区
        signatureView = findViewById(R.id.tv_signature);//签名
        birthdayView = findViewById(R.id.tv_birthday);//生日
        facultyView = findViewById(R.id.tv_major);//专业
        facultyLayout = findViewById(R.id.rrl_duty);//专业的布局

        nicknameView = findViewById(R.id.tv_nickname);//昵称

        firstSectionLayout = findViewById(R.id.ll_section_1_kid);

        secondSectionLayout = findViewById(R.id.ll_section_2_kid);

        emailView = findViewById(R.id.useremail);//邮箱
        schoolView = findViewById(R.id.tv_school);//学校
        schoolSectionLayout = findViewById(R.id.rrl_school);//学校的布局

        organizationView = findViewById(R.id.tv_unit);//组织单位
        weiboView = findViewById(R.id.tv_weibo);//微博
        wechatView = findViewById(R.id.tv_weixin);//微信
        qqView = findViewById(R.id.tv_qq);//qq

        chatButton = findViewById(R.id.tv_message_go);

        //判断当前的身份属性
        if ("S".equals(AppConstants.getPrefix())){
            schoolSectionLayout.setVisibility(View.VISIBLE);
            facultyLayout.setVisibility(View.VISIBLE);
        }else {//其他情况
            schoolSectionLayout.setVisibility(View.GONE);
            findViewById(R.id.rl_edit_school_field).setVisibility(View.GONE);
            facultyLayout.setVisibility(View.GONE);
            findViewById(R.id.rl_edit_professional_title).setVisibility(View.GONE);
        }
        //判断当前的身份属性
        if ("O".equals(AppConstants.getPrefix())){
            findViewById(R.id.ll_unit).setVisibility(View.VISIBLE);
            findViewById(R.id.rrl_field).setVisibility(View.VISIBLE);
        }else {//其他情况
            findViewById(R.id.ll_unit).setVisibility(View.GONE);
            findViewById(R.id.rrl_field).setVisibility(View.GONE);
        }

        // Read once here; showSaveResult later updates and saves this same object.
        userInfo = UserManager.getInstance().getUserInfo();
        presenter = new ChallengePresenter(this,this);
        cityPicker = new CityPickerDialog();
        fieldEditor = new WheelPicker(this);
    }



    private LinearLayout schoolSectionLayout;
    private LinearLayout facultyLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps made before the other user's data has loaded are ignored.
        if (v.getId() == R.id.tv_message_go && challengeUserInfo != null){
            // Only once challengeUserInfo is loaded; the chat is opened with its user name and
            // nickname.
            ChatLauncher.startChat(this, challengeUserInfo.getUserName(), challengeUserInfo.getNickName());
        }
    }

    //展示挑战用户结果
    @Override
    public void showChallengeUser(ChallengeUserInfo user) {
        // Closes the loading dialog before binding the fetched user.
        dismissDialogs();
        challengeUserInfo = user;
        bindChallengeUserInfo(challengeUserInfo);
    }

    //处理其他用户信息
    private void bindChallengeUserInfo(ChallengeUserInfo user){
        if (user != null){
            String iconUrl = IconUrl.buildIconUrl(user.getUserId(), user.getIconExt());
            // The memory cache is skipped and the cache key carries the icon upload date, so a
            // newly uploaded avatar gets a new key and is loaded fresh.
            Glide.with(this).load(iconUrl)
                    .skipMemoryCache(true)
                    .signature(new ObjectKey(String.valueOf(user.getIconUploadDate())))
                    .placeholder(R.drawable.empty_photo)
                    .into(avatarView);
            nicknameView.setText(user.getNickName());
            genderView.setText(user.getGender());
            // Joins the location parts with spaces, the same format the address picker writes.
            regionView.setText(user.getProvince() + " " + user.getCity() + " " + user.getDistrict());
            signatureView.setText(user.getSignature());
            birthdayView.setText(user.getBirthday());
            emailView.setText(user.getEmail());
            schoolView.setText(user.getSchool());
            facultyView.setText(user.getFaculty());
            weiboView.setText(user.getWeibo());
            wechatView.setText(user.getWechat());
            qqView.setText(user.getQq());
            province = user.getProvince();
            city = user.getCity();
            district = user.getDistrict();
        }
    }

    //处理保存结果
    @Override
    public void showSaveResult(String result) {
        dismissDialogs();
        // "1" is the success reply; any other text is shown as the error.
        if ("1".equals(result)){
            // The local profile is updated and saved only when there are edited attributes to copy
            // into it.
            if (userAttribute != null){
                userInfo.setValueFromUserAtribute(userAttribute);
                UserManager.getInstance().saveUserInfo(userInfo);
            }
            ToastUtil.showSuccess("保存成功");
        }else {
            ToastUtil.showError(result);
        }
    }


    //处理本用户信息
    private void bindUserInfo(UserInfo user){
        if (user != null){
            // A signature built from the current time gives a new cache key on every bind, so the
            // own avatar is reloaded each time.
            Glide.with(this).load(user.getHeadImageUrl())
                    .skipMemoryCache(true)
                    .signature(new ObjectKey("" + System.currentTimeMillis()))
                    .placeholder(R.drawable.empty_photo)
                    .into(avatarView);
            nicknameView.setText(user.getNickName());
            genderView.setText(user.getGender());
            regionView.setText(user.getProvince() + " " + user.getCity() + " " + user.getDistrict());
            signatureView.setText(user.getSignature());
            birthdayView.setText(user.getBirthday());
            emailView.setText(user.getEmail());
            schoolView.setText(user.getSchool());
            facultyView.setText(user.getFaculty());
            // Organization is bound only for the own profile; the other-user bind leaves this view
            // unchanged.
            organizationView.setText(user.getOrganization());
            weiboView.setText(user.getWeibo());
            wechatView.setText(user.getWechat());
            qqView.setText(user.getQq());
            province = user.getProvince();
            city = user.getCity();
            district = user.getDistrict();
        }
    }

    CityPickerDialog cityPicker;
}
