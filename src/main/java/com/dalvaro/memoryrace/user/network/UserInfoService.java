package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.user.contract.UserInfoView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserAtribute;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.IconUploader;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoService {
	String iconPath;
	Context context;
	UserInfoView view;

	public UserInfoService(UserInfoView uiView, Context context) {
		view = uiView;
		this.context = context;
	}

	public void uploadIcon(String str, String str2) {
		String str3;
		// fall back to "jpg" for a missing or implausible extension
		if (str2 == null || str2.length() == 0 || str2.length() > 4) {
			str3 = "jpg";
		} else {
			str3 = str2;
		}
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		Map<String, String> hashMap = new HashMap<>();
		hashMap.put("UserName", userInfo.getUserName());
		hashMap.put("Password", userInfo.getPassword());
		hashMap.put("iconExt", str3);
		IconUploader.getInstance().setOnUploadProcessListener(new UploadProgressListener(this));
		IconUploader.getInstance().uploadAsync("https://www.appserver.example/webservice/userManager.asmx/uploadIconIOS", hashMap, new File(str));
	}

	public void loginIm(String str, String str2) {
		IMManager.getInstance().login(str, str2, new ImLoginCallback(this));
	}

	public void uploadProfile(UserInfo userInfo) {
		UserAtribute userAtribute = new UserAtribute();
		userAtribute.setName(userInfo.getUserName());
		userAtribute.setPassword(userInfo.getPassword());
		userAtribute.setNick_name(userInfo.getNickName());
		userAtribute.setGender(userInfo.getGender());
		userAtribute.setSchool(AppConstants.getSchoolName());
		userAtribute.setFaculty(userInfo.getFaculty());
		userAtribute.setProvince(userInfo.getProvince());
		userAtribute.setCity(userInfo.getCity());
		userAtribute.setDistrict(userInfo.getDistrict());
		userAtribute.setDefault_group_type(AppConstants.getPrefix());
		Gson instance = new Gson();
		String json = instance.toJson(userAtribute);
		NetApi.getInstance(context).setUserAttributesByJson(json, new ActionListener(this));
	}

	public void login(String str, String str2) {
		if (view != null) {
			view.onRequestStart();
		}
		NetApi.getInstance(context).snsLoginCheck(str, str2, new ResultCodeListener(this));
	}

	final void saveHeadImage(String str) {
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			// the response wraps the relative image path in an XML string element
			String replaceAll = str.replaceAll("</string>", "");
			userInfo.setHeadImagUrl("http://www.appserver.example" + replaceAll.substring(replaceAll.lastIndexOf(">") + 1, replaceAll.length()));
			UserManager.getInstance().saveUserInfo(userInfo);
		}
	}

	public void fetchUserInfo(String str, String str2) {
		NetApi.getInstance(context).getMyProfile(str, str2, new UserInfoListener(this));
	}

	public void downloadIcon(String str) {
		new Thread(new DownloadIconTask(this, str)).start();
	}

	public void loadIcon(Context context, String str) {
		Glide.with(context).downloadOnly().load(str).into(new IconTarget(this, str));
	}

	public void register(String userName, String str, String userNeakName) {
		NetApi.getInstance(context).registerImUser(userName, str, userNeakName, new RegisterListener(this, userName, str));
	}
}
