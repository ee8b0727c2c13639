/*
 * Shows the signed-in user's profile: header fields come from the cached UserInfo, the counters
 * open the follower and following lists, and three tabs host best scores, race history and
 * collections. Tapping the avatar starts a pick, crop and compress flow, and the resulting file is
 * uploaded through IconUploader. UploadProgressCallback and UploadResultRunnable then hand the
 * server response to saveHeadImageUrl, which updates the shown avatar, the stored user and the IM
 * avatar. initView builds the views and tabs, and initData fills the header and the tab pages.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalvaro.memoryrace.user.GlideEngine;
import com.dalvaro.memoryrace.user.network.SessionPresenter;
import com.dalvaro.memoryrace.user.contract.UserStatusView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.util.DensityUtil;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;
import com.dalvaro.memoryrace.user.activity.FansListActivity;
import com.dalvaro.memoryrace.user.activity.MyCareAboutListActivity;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.IconUploader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.luck.picture.lib.PictureSelector;
import com.dalvaro.memoryrace.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class UserProfileFragment extends BaseLazyFragment implements UserStatusView {

    private ImageView headImage;
    private TextView nicknameView;
    private TextView locationView;
    private TextView followingView;
    private TextView fansView;
    private TextView editInfoView;
    private TextView signatureView;
    /**
     * Read once in the constructor; saveHeadImageUrl updates this same object before saving it.
     */
    private UserInfo userInfo;
    private SessionPresenter userPresenter;
    private IndicatorViewPager tabPager;
    private LayoutInflater inflater;
    /**
     * Tab pages by position, filled in initData; the index order must match the labels in
     * getViewForTab.
     */
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Local path of the uploaded file, kept so saveHeadImageUrl can pass it to the IM avatar after
     * the server answers.
     */
    private String cropImage;

    /**
     * The user is taken from UserManager at construction, so initData's getUserId call assumes a
     * user is stored by then.
     */
    public UserProfileFragment() {
        this.userInfo = UserManager.getInstance().getUserInfo();
    }


    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the three fragments that initData adds to pages.
            return 3;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a passed-in tab view and inflates only when none is given; the layout's root
            // must be a TextView for the cast below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_profile, container, false);
            }
            TextView textView = (TextView) convertView;
            if (position == 0) {
                textView.setText(R.string.my_best_score);
            } else if (position == 1) {

                textView.setText(R.string.my_race_history);
            } else if (position == 2) {

                textView.setText(R.string.mycollect);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Index 0 is ChallengeListFragment, 1 is ExecListFragment and 2 is CollectFragment,
            // following the add order in initData.
            return pages.get(position);
        }

    }


    private void openFansList() {
        Intent fans = new Intent(getContext(), FansListActivity.class);
        startActivity(fans);
    }

    private void openCareList() {
        Intent cares = new Intent(getContext(), MyCareAboutListActivity.class);
        startActivity(cares);
    }

    private void openEditInfo() {
        Intent cares = new Intent(getContext(), EditUserInfoDetailActivity.class);
        startActivity(cares);
    }

    private void initTabs() {
        ViewPager viewPager = findViewById(R.id.profile_view_pager);
        Indicator verticalIndicator = findViewById(R.id.profile_indicator);

        int indicatorColor = Color.parseColor("#A558FF");
        // The indicator bar is 2 dp thick and 15 dp wide, converted to pixels for the current
        // screen density.
        ColorBar colorBar = new ColorBar(getContext(), indicatorColor, DensityUtil.dp2px(getContext(), 2));
        colorBar.setWidth(DensityUtil.dp2px(getContext(), 15));
        verticalIndicator.setScrollBar(colorBar);

        Resources res = getResources();
        // Both states use the same color and size, so the tab text does not change when selected.
        int normalColor = res.getColor(R.color.white);
        int selectedColor = res.getColor(R.color.white);
        verticalIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(normalColor, selectedColor).setSize(15f, 15f));
        tabPager = new IndicatorViewPager(verticalIndicator, viewPager);
        // Assigned before setAdapter because getViewForTab inflates the tabs through it.
        inflater = LayoutInflater.from(getContext());
        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        tabPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
    }

    private void openImagePicker() {

        // Picks a single image, with the camera allowed, crops it to a fixed 200 by 200 square
        // under a circular mask, and compresses it; the result returns through onActivityResult
        // with PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                .isCamera(true) // 是否显示拍照按钮
                .enableCrop(true) // 是否裁剪
                .cropWH(200, 200)
                .compress(true)
                .cropCompressQuality(70)
                .minimumCompressSize(40)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // onClick in this fragment handles all these clicks; each label shares its handler with
        // the matching count view.
        headImage.setOnClickListener(this);
        editInfoView.setOnClickListener(this);
        followingView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        findViewById(R.id.profile_fans_label).setOnClickListener(this);
        findViewById(R.id.profile_following_label).setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        showUserInfo(userInfo);
        // One Bundle carries the user id to both list pages; CollectFragment gets no arguments.
        String userId = userInfo.getUserId();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        Fragment challenges = new ChallengeListFragment();
        challenges.setArguments(bundle);
        Fragment execList = new ExecListFragment();
        execList.setArguments(bundle);
        CollectFragment collect = new CollectFragment();
        pages.add(challenges);
        pages.add(execList);
        pages.add(collect);
    }

    @Override
    public void initView() {
        super.initView();
        headImage = findViewById(R.id.profile_avatar);
        nicknameView = findViewById(R.id.profile_nickname);
        locationView = findViewById(R.id.profile_location);
        followingView = findViewById(R.id.profile_following_count);
        fansView = findViewById(R.id.profile_fans_count);
        editInfoView = findViewById(R.id.profile_edit);
        signatureView = findViewById(R.id.profile_signature);
        userPresenter = new SessionPresenter(getContext(), this);
        initTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (resultCode == -1) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Single selection mode makes the first item the picked image, and its compressed
                // path is the file that gets uploaded.
                List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                Log.e("test", "===图像地址===" + mList.get(0).getCompressPath());
                uploadHeadImage(mList.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.profile_avatar:
                openImagePicker();
                break;
            // The count and its label open the same screen, as do the following count and label.
            case R.id.profile_fans_count:
            case R.id.profile_fans_label:
                openFansList();
                break;
            case R.id.profile_following_count:
            case R.id.profile_following_label:
                openCareList();
                break;
            case R.id.profile_edit:
                openEditInfo();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The host must be MainActivity; when this page becomes visible, it recolors the host's
        // background and its top and bottom bars.
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).setBackgroundResId(R.drawable.shap_person_bg_gradientcolor);
            getActivity().findViewById(R.id.profile_bar_top).setBackgroundColor(Color.parseColor("#16131F"));
            getActivity().findViewById(R.id.profile_bar_bottom).setBackgroundColor(Color.parseColor("#16131F"));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    private void showUserInfo(UserInfo info) {
        // A null user leaves the header unchanged.
        if (info != null) {

            nicknameView.setText(info.getNickName());
            String city = info.getCity();
            String title = info.getTitle();
            locationView.setText(city + " " + title);
            followingView.setText(info.getFanTargetTotal() + "");
            fansView.setText(info.getFansTotal() + "");
            signatureView.setText(info.getSignature());

            // A timestamp signature and the skipped memory cache force a fresh load each time, so
            // a new avatar at an unchanged URL still appears.
            Glide.with(this).load(info.getHeadImageUrl())
                    .skipMemoryCache(true)
                    .signature(new ObjectKey(System.currentTimeMillis() + ""))
                    .placeholder(R.drawable.head_default_boy)
                    .into(headImage);
            Drawable drawable;
            // Chooses the gender icon shown beside the location; any gender text without the
            // checked character gets the man icon.
            if (info.getGender().contains("女")) {
                drawable = getResources().getDrawable(R.drawable.person_woman);
            } else {
                drawable = getResources().getDrawable(R.drawable.person_man_icon);
            }

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the icon would not show.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void uploadHeadImage(String cropImage) {
        this.cropImage = cropImage;

        // The credentials come from the currently stored user and are sent as form fields along
        // with the file extension.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("UserName", userInfo.getUserName());
        params.put("Password", userInfo.getPassword());
        params.put("iconExt", "jpg");
        ((BaseActivity) getActivity()).showLoading();
        // The listener is replaced on the shared uploader before each upload, so results come back
        // to this fragment.
        IconUploader.getInstance().setOnUploadProcessListener(new UploadProgressCallback(this));
        IconUploader.getInstance().uploadAsync("https://www.app-server.example/webservice/userManager.asmx/uploadIconIOS", params, new File(cropImage));
    }

    final void saveHeadImageUrl(String s) {
        // Strips closing string tags and keeps the text after the last '>'; a response ending in
        // '<string ...>/img/a.jpg</string>' yields '/img/a.jpg', which is then prefixed with the
        // server host.
        String xml = s.replaceAll("</string>", "");
        String lastR = xml.substring(xml.lastIndexOf(">") + 1, xml.length());
        userInfo.setHeadImagUrl("http://www.app-server.example" + lastR);
        showUserInfo(userInfo);
        UserManager.getInstance().saveUserInfo(userInfo);
        // The IM avatar is updated from the local file, not from the server path.
        IMManager.getInstance().updateAvatar(cropImage);
    }
}
