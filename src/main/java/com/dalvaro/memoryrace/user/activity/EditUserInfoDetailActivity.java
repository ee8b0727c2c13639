/*
 * Profile form for the logged-in user, also opened with the "other_user" extra to show someone
 * else. initView binds the views, shows the school and faculty rows or the organization row by the
 * app prefix, and creates the stored UserInfo, presenter and pickers that bindClickListeners and
 * initData use, so it must run first. initData either asks the presenter for another user or fills
 * the form from the stored profile. Gender and faculty share one wheel picker, told apart by
 * pickedViewId; city and birthday have their own dialogs. Save turns the inputs into JSON for the
 * presenter, showSaveResult stores them on success, and a picked photo is uploaded through
 * IconUploader.
 */
package com.dalvaro.memoryrace.user.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.im.ChatLauncher;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.area.picker.CityPickerConfig;
import com.dalvaro.memoryrace.area.picker.CityPickerDialog;
import com.dalvaro.memoryrace.user.GlideEngine;
import com.dalvaro.memoryrace.user.network.ChallengePresenter;
import com.dalvaro.memoryrace.user.contract.ChallengeUserView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.UserAtribute;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.IconUploader;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息编辑主界面 - 编辑或修改用户资料。
 * 也用来显示其他用户的详情
 */
public class EditUserInfoDetailActivity extends BaseActivity implements ChallengeUserView {

    /**
     * One wheel dialog reused for gender and faculty; its single listener, set in
     * bindClickListeners, is shared by both uses.
     */
    private WheelPicker wheelPicker;

    private UserInfo userInfo;
    private ChallengePresenter userDetailPresenter;
    private int selectedIndex = 0;
    CityPickerDialog cityPicker;
    TimePickerView datePicker;
    ImageView avatarView;
    TextView genderView;
    TextView locationView;
    TextView birthdayView;
    private LinearLayout facultyLayout;
    private EditText nicknameInput;
    private LinearLayout cityLayout;
    TextView facultyView;

    private EditText signatureInput;
    /**
     * Area currently chosen; it starts empty, is taken from the stored profile in fillUserInfo,
     * seeds the city picker's defaults and is sent by buildUserAttributeJson.
     */
    String province = "";
    String city = "";
    String district = "";
    private LinearLayout birthdayLayout;
    private EditText emailInput;
    private EditText schoolInput;
    private LinearLayout schoolLayout;
    private EditText organizationInput;
    private UserAtribute userAttribute;
    private EditText weiboInput;
    private EditText wechatInput;
    private EditText qqInput;
    /**
     * Set to R.id.gender_layout or R.id.current_faculty_layout each time the wheel picker opens.
     */
    int pickedViewId;// 当前正在编辑的弹出框
    /**
     * Kept so saveHeadImageUrl can also pass the local file to IMManager.
     */
    private String avatarPath;// 正在上传的头像文件

    private boolean otherUser = false;// 是否查看别人的资料
    private String targetUserId;// 目标用户ID，用于查看别人的资料
    /**
     * Comes from the "user_info" extra, or stays null until showChallengeUser stores the loaded
     * user.
     */
    private ChallengeUserInfo challengeUserInfo;// 目标用户的用户信息



    /**
     * Sends the picked file with the stored user's name and password and the extension "jpg" as
     * form values; the upload runs asynchronously after the loading dialog is shown.
     */
    private void uploadAvatar(String path) {
        avatarPath = path;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String urlstr = "https://www.app-server.example/webservice/userManager.asmx/uploadIconIOS";
        Map<String, String> value = new HashMap<>();
        value.put("UserName", userInfo.getUserName());
        value.put("Password", userInfo.getPassword());
        value.put("iconExt", "jpg");
        showLoading();
        // The listener is registered on the shared uploader before the upload starts, so this
        // upload's callbacks go to an UploadCallback holding this screen.
        IconUploader.getInstance().setOnUploadProcessListener(new UploadCallback(this));
        IconUploader.getInstance().uploadAsync(urlstr, value, new File(path));
    }

    /**
     * Takes the raw response text: every "</string>" is removed and everything up to the last ">"
     * is cut, so "...>/icon/u1.jpg</string>" leaves "/icon/u1.jpg", which is then prefixed with
     * the server host. With no ">" at all, lastIndexOf gives -1 and the whole text is kept.
     */
    final void  saveHeadImageUrl(String result) {
        result = result.replaceAll("</string>", "");
        int index = result.lastIndexOf(">");

        result = result.substring(index + 1, result.length());
        userInfo.setHeadImagUrl("http://www.app-server.example" + result);
        UserManager.getInstance().saveUserInfo(userInfo);
        // Skipping the memory cache and signing with the current time gives a new cache key on
        // every load, so an image cached earlier for the same URL is not reused.
        Glide.with(this).load(userInfo.getHeadImageUrl()).skipMemoryCache(true)
                .signature(new ObjectKey(System.currentTimeMillis() + ""))
                .placeholder(R.mipmap.d_my_head_portrait).into(avatarView);
        // IMManager receives the local file path, not the server URL.
        IMManager.getInstance().updateAvatar(avatarPath);
    }



    /**
     * Builds a fresh UserAtribute from the current inputs and keeps it in userAttribute.
     * showSaveResult copies it into the stored profile once the server answers "1". Typed text
     * is trimmed; gender, birthday and faculty are taken as displayed.
     */
    private String buildUserAttributeJson() {
        userAttribute = new UserAtribute();
        userAttribute.setName(userInfo.getUserName());
        userAttribute.setPassword(userInfo.getPassword());
        userAttribute.setNick_name(nicknameInput.getText().toString().trim());
        userAttribute.setGender(genderView.getText().toString());
        userAttribute.setProvince(province);
        userAttribute.setCity(city);
        userAttribute.setDistrict(district);

        // Joined with single spaces, so "P", "C" and "" give "P C " with a trailing space.
        userAttribute.setLocation(province + " " + city + " " + district);
        userAttribute.setSignature(signatureInput.getText().toString().trim());
        userAttribute.setBirthday(birthdayView.getText().toString());

        userAttribute.setEmail(emailInput.getText().toString().trim());
        userAttribute.setSchool(schoolInput.getText().toString().trim());
        userAttribute.setFaculty(facultyView.getText().toString());
        userAttribute.setOrganization(organizationInput.getText().toString().trim());

        // Department and icon extension have no input on this form and are copied from the stored
        // profile.
        userAttribute.setDepartment(userInfo.getDepartment());
        userAttribute.setIcon_ext(userInfo.getIconExt());

        userAttribute.setPlatform("A");

        userAttribute.setWeibo(weiboInput.getText().toString().trim());// 微博号
        userAttribute.setWechat(wechatInput.getText().toString().trim());// 微信号
        userAttribute.setQQ(qqInput.getText().toString().trim());// QQ号

        Gson gson = new Gson();
        String json = gson.toJson(userAttribute);
        return json;
    }
    /**
     * Single-image picker with a camera option, a fixed 200 by 200 crop under a circular dimmed
     * layer, and compression; the chosen file comes back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void openImagePicker() {
        PictureSelector.create(EditUserInfoDetailActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 单选or多选
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .cropWH(200, 200)// 裁剪尺寸
                .compress(true)// 是否压缩
                .cropCompressQuality(70)// 设置裁剪压缩质量
                .minimumCompressSize(40)// 小于多大不压缩
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }


    /**
     * A new config is built on every open, so the three-level picker starts at the current
     * province, city and district; the pick goes to the EditAddressPickerListener set in
     * bindClickListeners.
     */
    private void showCityPicker() {
        CityPickerConfig.CityPickerBuilder cityPickerBuilder = new CityPickerConfig.CityPickerBuilder();
        cityPickerBuilder.setTitle("选择城市");
        cityPickerBuilder.setVisibleItemCount(5);//设置显示区域项目数
        cityPickerBuilder.setDefaultProvince(province);
        cityPickerBuilder.setDefaultCity(city);
        cityPickerBuilder.setDefaultDistrict(district);
        cityPickerBuilder.setProvinceCyclic(false);
        cityPickerBuilder.setCityCyclic(false);
        cityPickerBuilder.setDistrictCyclic(false);
        cityPickerBuilder.setType(CityPickerConfig.PickerLevel.PRO_CITY_DIS);
        cityPickerBuilder.setItemLayout(R.layout.city_picker_item);
        cityPickerBuilder.setHighlightSelected(true);
        CityPickerConfig cityPickerConfig = cityPickerBuilder.build();
        cityPicker.setConfig(cityPickerConfig);
        cityPicker.show();
    }


    /**
     * The shown birthday, such as "1990-05-20", sets the start date; an empty or differently
     * formatted text makes parse throw, and the calendar stays at the current date.
     */
    private void showBirthdayPicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        // ---初始化时间
        Date tempDate = null;
        try {
            tempDate = sdf.parse(birthdayView.getText().toString());
            calendar.setTime(tempDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the year, month and day columns are shown; the same format object is handed to
        // BirthdayPickListener.
        datePicker = new TimePickerBuilder(EditUserInfoDetailActivity.this, new BirthdayPickListener(this, sdf))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .build();
        datePicker.show();
    }

    private void showGenderPicker() {
        ArrayList<String> genders = new ArrayList<String>();
        genders.add("男");
        genders.add("女");
        wheelPicker.setItems(genders);
        wheelPicker.setTitle(getString(R.string.c_user_info_cell_2));
        // indexOf gives -1 when the shown gender is neither item, for example empty, and Math.max
        // turns that into 0, the first item; "女" selects index 1.
        wheelPicker.setSelectedIndex(Math.max(0, genders.indexOf(genderView.getText().toString())));

        wheelPicker.show();
        // Records which field this wheel session edits, for the shared wheel listener.
        pickedViewId = R.id.gender_layout;
    }

    /**
     * The stored faculty is a bracketed, comma-separated list; "[Math,Physics]" loses its brackets
     * and gives "Math" and "Physics", while a saved single name stays whole. Items keep their spaces, and only the
     * comparison with the shown faculty below trims them. A null or empty value gives a single default entry.
     */
    private void showFacultyPicker() {
        String faculty = userInfo.getFaculty();
        int index = 0;
        ArrayList<String> faculties = new ArrayList<String>();
        if (faculty != null && faculty.length() > 0) {
            String[] fs = faculty.replaceAll("^\\[|\\]$", "").split(",");
            for (int i = 0; i < fs.length; i++) {
                faculties.add(fs[i]);
            }
        } else {
            faculties.add("计算机系");
        }
        // A match with the shown faculty sets the start index; with duplicates the last match
        // wins, and no match leaves 0.
        for (int i = 0; i < faculties.size(); i++) {
            if (faculties.get(i).trim().equals(facultyView.getText().toString().trim())) {
                index = i;
            }
        }
        wheelPicker.setItems(faculties);
        wheelPicker.setTitle(getString(R.string.c_user_info_cell_2));
        wheelPicker.setSelectedIndex(index);
        wheelPicker.show();
        pickedViewId = R.id.current_faculty_layout;
    }




    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();// 获取传递过来的对象
        if (intent != null) {
            otherUser = intent.getBooleanExtra("other_user", false);
            challengeUserInfo = (ChallengeUserInfo) intent.getSerializableExtra("user_info");
            targetUserId = intent.getStringExtra("userId");
        } else {
            otherUser = false;
        }
        // Another user with no ChallengeUserInfo passed in: the presenter is asked by "userId", or
        // else by the "imUserName" extra. intent is non-null here because otherUser can only be
        // true when read from it.
        if (otherUser && challengeUserInfo == null) {

            if (targetUserId != null && targetUserId.length() > 0)
                userDetailPresenter.challengeUser(targetUserId);
            else if (intent.getStringExtra("imUserName") != null && intent.getStringExtra("imUserName").length() > 0) {
                userDetailPresenter.lookupImUser(intent.getStringExtra("imUserName"));
            } else {
                // With neither id no request is made and only a log line is written.
                Log.e("test", "==看其他用户详情==传递参数有误！===");
            }
        }

        // Only your own profile fills the fields and loads the city picker's areas. Another
        // user's data arrives later in showChallengeUser.
        if (!otherUser) {// 是查看自己的信息时
            fillUserInfo(userInfo);
            cityPicker.init(this);
        }
    }
    @Override
    public void initView() {
        super.initView();
        secondaryButton.setText(R.string.c_save);
        secondaryButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
        avatarView = findViewById(R.id.avatar_view);
        genderView = findViewById(R.id.gender_text_view);
        locationView = findViewById(R.id.location_input);
        birthdayView = findViewById(R.id.birthday_text_view);
        facultyView = findViewById(R.id.current_faculty_view);
        facultyLayout = findViewById(R.id.current_faculty_layout);
        nicknameInput = findViewById(R.id.nickname_input);
        cityLayout = findViewById(R.id.location_layout);
        signatureInput = findViewById(R.id.signature_input);
        birthdayLayout = findViewById(R.id.birthday_layout);
        emailInput = findViewById(R.id.email_input);
        schoolInput = findViewById(R.id.school_input);
        schoolLayout = findViewById(R.id.school_name_layout);
        organizationInput = findViewById(R.id.organization_name_text_view);

        weiboInput = findViewById(R.id.weibo_input);
        wechatInput = findViewById(R.id.wechat_input);
        qqInput = findViewById(R.id.qq_input);


        // Prefix "S" shows the school and faculty rows; any other prefix hides them together with
        // their labels. Likewise only prefix "O" shows the organization row and label.
        if ("S".equals(AppConstants.getPrefix())) {
            schoolLayout.setVisibility(View.VISIBLE);
            facultyLayout.setVisibility(View.VISIBLE);
        } else {
            schoolLayout.setVisibility(View.GONE);
            findViewById(R.id.school_name_text_view).setVisibility(View.GONE);
            facultyLayout.setVisibility(View.GONE);
            findViewById(R.id.faculty_text_view).setVisibility(View.GONE);
        }
        if ("O".equals(AppConstants.getPrefix())) {
            findViewById(R.id.organization_name_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.organization_name_label).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.organization_name_layout).setVisibility(View.GONE);
            findViewById(R.id.organization_name_label).setVisibility(View.GONE);
        }

        // The stored profile, presenter and pickers are created here because initData and
        // bindClickListeners use them.
        userInfo = UserManager.getInstance().getUserInfo();
        userDetailPresenter = new ChallengePresenter(this,this);
        cityPicker = new CityPickerDialog();
        wheelPicker = new WheelPicker(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled; with single selection the list holds one
        // item, and its compressed path is uploaded.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("test", "===图像地址===" + selectList.get(0).getCompressPath());
                    uploadAvatar(selectList.get(0).getCompressPath());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.backButton) {
            finish();
        } else  if (id == R.id.secondaryButton) {
            // Save sends the built JSON. The server result comes back through showSaveResult.
            String userAttribute = buildUserAttributeJson();
            userDetailPresenter.saveUserAttributes(userAttribute);
        } else if (id == R.id.location_layout) {
            showCityPicker();
        } else if (id == R.id.edit_profile_btn) {
            // Uses challengeUserInfo, which is set only from the intent extra or by
            // showChallengeUser.
            ChatLauncher.startChat(this, challengeUserInfo.getUserName(),
                    challengeUserInfo.getNickName());
        } else if (id == R.id.gender_layout) {
            showGenderPicker();
        } else if (id == R.id.birthday_layout) {
            showBirthdayPicker();
        } else if (id == R.id.current_faculty_layout) {
            showFacultyPicker();
        } else if (id == R.id.avatar_view) {
            openImagePicker();
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        secondaryButton.setOnClickListener(this);

        cityLayout.setOnClickListener(this);
        findViewById(R.id.gender_layout).setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        facultyLayout.setOnClickListener(this);

        avatarView.setOnClickListener(this);
        // The city and wheel picker listeners are attached here, so the pickers must already exist
        // from initView.
        cityPicker.setOnCityItemClickListener(new EditAddressPickerListener(this));

        wheelPicker.setListener(new EditFieldSelectListener(this));
    }


    /**
     * Copies the stored profile into the form; a null profile leaves every field and the area
     * values as they were.
     */
    private void fillUserInfo(UserInfo userInfo) {

        if (userInfo != null) {

            // 设置用户头像
            Glide.with(this)
                    .load(userInfo.getHeadImageUrl())//获取服务器上的图像
                    .skipMemoryCache( true )// 跳过内存缓存
                    .signature(new ObjectKey(System.currentTimeMillis() + ""))// 添加缓存签名，防止出现在缓存问题
                    .placeholder(R.mipmap.d_my_head_portrait)//加载中的图片
                    .into(avatarView);
            nicknameInput.setText(userInfo.getNickName());

            genderView.setText(userInfo.getGender());
            locationView.setText(userInfo.getProvince() + " " + userInfo.getCity() + " " + userInfo.getDistrict());
            signatureInput.setText(userInfo.getSignature());


            birthdayView.setText(userInfo.getBirthday());
            emailInput.setText(userInfo.getEmail());


            schoolInput.setText(userInfo.getSchool());
            facultyView.setText(userInfo.getFaculty());
            organizationInput.setText(userInfo.getOrganization());

            weiboInput.setText(userInfo.getWeibo());// 微博号
            wechatInput.setText(userInfo.getWechat());// 微信号
            qqInput.setText(userInfo.getQq());// QQ号

            // The area parts are copied too, so a later save or city picker starts from the stored
            // values.
            province = userInfo.getProvince();
            city = userInfo.getCity();
            district = userInfo.getDistrict();
        }
    }

    @Override
    public void showSaveResult(String result) {
        dismissDialogs();
        // Only the answer "1" counts as success: the attributes from the last
        // buildUserAttributeJson are merged into the stored profile and saved. Any other answer is
        // shown as the error text itself.
        if ("1".equals(result)) {
            if (userAttribute != null) {
                userInfo.setValueFromUserAtribute(userAttribute);
                UserManager.getInstance().saveUserInfo(userInfo);
            }
            onSaveComplete();
            ToastUtil.showSuccess("保存成功");
        } else {
            ToastUtil.showError(result);
        }
    }

    private void onSaveComplete() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info_detail;
    }

    @Override
    public void showChallengeUser(ChallengeUserInfo mUserInfo) {

        dismissDialogs();
        // Only stores the loaded user for the chat button; the form fields are not filled from it.
        challengeUserInfo = mUserInfo;
    }


}
