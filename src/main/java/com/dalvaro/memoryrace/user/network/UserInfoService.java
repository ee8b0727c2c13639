/*
 * Runs the account flows for a UserInfoView: login check, IM login and registration, profile fetch
 * and upload, and head icon download and upload. Each method starts one request and hands the
 * outcome to a listener class in this package, which reads the package-visible view, context and
 * iconPath fields. The icon work is a chain: downloadIcon starts a thread that asks Glide for the
 * file, IconTarget uploads it through IconUploader, and the result returns on the main thread to
 * saveHeadImage.
 */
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
	/**
	 * Local path of the last downloaded icon; IconTarget writes it and ImLoginCallback reads it.
	 */
	String iconPath;
	Context context;
	/**
	 * May be null; most listeners check it before calling back.
	 */
	UserInfoView view;

	public UserInfoService(UserInfoView uiView, Context context) {
		view = uiView;
		this.context = context;
	}

	public void uploadIcon(String filePath, String extension) {
		// An extension of one to four characters is kept as given, e.g. 'png' or 'jpeg'. Null,
		// empty or longer values such as 'webp?s=1' become jpg.
		String iconExt;
		// fall back to "jpg" for a missing or implausible extension
		if (extension == null || extension.length() == 0 || extension.length() > 4) {
			iconExt = "jpg";
		} else {
			iconExt = extension;
		}
		// Requires a stored UserInfo; its name and password travel as form fields with the file.
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		Map<String, String> hashMap = new HashMap<>();
		hashMap.put("UserName", userInfo.getUserName());
		hashMap.put("Password", userInfo.getPassword());
		hashMap.put("iconExt", iconExt);
		// The listener is set on the shared uploader before the upload starts, so the result is
		// routed back to this service.
		IconUploader.getInstance().setOnUploadProcessListener(new UploadProgressListener(this));
		IconUploader.getInstance().uploadAsync("https://www.appserver.example/webservice/userManager.asmx/uploadIconIOS", hashMap, new File(filePath));
	}

	public void loginIm(String userName, String password) {
		IMManager.getInstance().login(userName, password, new ImLoginCallback(this));
	}

	public void uploadProfile(UserInfo userInfo) {
		UserAtribute userAtribute = new UserAtribute();
		userAtribute.setName(userInfo.getUserName());
		userAtribute.setPassword(userInfo.getPassword());
		userAtribute.setNick_name(userInfo.getNickName());
		userAtribute.setGender(userInfo.getGender());
		// School and default group type come from AppConstants, not from the passed UserInfo.
		userAtribute.setSchool(AppConstants.getSchoolName());
		userAtribute.setFaculty(userInfo.getFaculty());
		userAtribute.setProvince(userInfo.getProvince());
		userAtribute.setCity(userInfo.getCity());
		userAtribute.setDistrict(userInfo.getDistrict());
		userAtribute.setDefault_group_type(AppConstants.getPrefix());
		String json = new Gson().toJson(userAtribute);
		NetApi.getInstance(context).setUserAttributesByJson(json, new ActionListener(this));
	}

	public void login(String userName, String token) {
		if (view != null) {
			view.onRequestStart();
		}
		NetApi.getInstance(context).snsLoginCheck(userName, token, new ResultCodeListener(this));
	}

	final void saveHeadImage(String response) {
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			// the response wraps the relative image path in an XML string element
			String replaceAll = response.replaceAll("</string>", "");
			// For example, '<string ...>/pic/a.png</string>' loses its closing tag and keeps the
			// text after the last '>', '/pic/a.png', which then gets the server host prefix.
			userInfo.setHeadImagUrl("http://www.appserver.example" + replaceAll.substring(replaceAll.lastIndexOf(">") + 1, replaceAll.length()));
			UserManager.getInstance().saveUserInfo(userInfo);
		}
	}

	public void fetchUserInfo(String userName, String password) {
		NetApi.getInstance(context).getMyProfile(userName, password, new UserInfoListener(this));
	}

	public void downloadIcon(String url) {
		// The Glide request is started from a fresh thread rather than the caller's.
		new Thread(new DownloadIconTask(this, url)).start();
	}

	public void loadIcon(Context context, String url) {
		Glide.with(context).downloadOnly().load(url).into(new IconTarget(this, url));
	}

	public void register(String userName, String password, String nickName) {
		// RegisterListener keeps the credentials and saves them only after a successful response.
		NetApi.getInstance(context).registerImUser(userName, password, nickName, new RegisterListener(this, userName, password));
	}
}
