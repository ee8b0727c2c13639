/*
 * Holds one user's profile and challenge results as a Serializable bean. It covers identity and
 * contact strings, location, social counts, the latest submitted run, and two history lists of
 * scores and run ids. The constructor fills both lists with zeros, so positions 0 to 4 can be read
 * before any data arrives. Other members only read or replace fields; fan counts are kept as text,
 * while login count and latest score are int.
 */
package com.dalvaro.netlibrary.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChallengeUserInfo implements Serializable{

	/**
	 * Fixed serialization id: keep it unchanged, because Java rejects previously serialized
	 * objects with an InvalidClassException when it differs.
	 */
	private static final long serialVersionUID = -3868721685146674768L;
	/**
	 * Number of slots the constructor creates in each history list. Changing it changes how many
	 * zero entries a new object starts with, not the size of lists later passed to the setters.
	 */
	private static final int RECORD_NUMBER = 5;//历史记录条数
	
	private String userId;//用户Id
	private String userName;//String
	private String nickName;//String
	private String title;//String,称号
	private String gender;//String,性别
	private String iconExt;//String,头像格式
	private String iconUploadDate;//String, 头像上传时间
	private String province; //省，String
	private String city; //城市，String
	private String district; //区县，String
	private String registerDate;//注册时间，String
	private String signature;//签名，String
	private String email;//邮箱，String
	private String platform;//平台,String,电脑，手机
	private int loginTimes;//登录次数，int
	private String lastLoginDate;//最近登录日期，String
	private String birthday;//生日，String
	private String school;//学校，String
	private String faculty;//院系，String
	private String weibo;//微博号，String
	private String wechat;//微信号，String
	private String qq;//qq号码,String
	private String fansTotal;//粉丝数量，String
	private String fanTargetTotal;//关注目标数量，String
	private String lattestStandardGameId;//最近运行标准图ID，String
	private String lattestGameExecId;//最近的执行图Id，String
	private String execDate;//最近提交成绩的时间，String
	/**
	 * Latest submitted score, separate from the history list; setting it adds no entry to
	 * recordSpeed.
	 */
	private int speed;//最近提交记录的分数
	
	/**
	 * The constructor gives this list and recordExecId the same length, so index i can pair a
	 * score with a run id.
	 */
	private ArrayList<Integer> recordSpeed;//Integer array，历史记录分数
	private ArrayList<Integer> recordExecId;//Integer array，历史记录Id
	
	
	/**
	 * Starts both history lists with RECORD_NUMBER zeros, five entries each, so get(0) through
	 * get(4) succeed on a fresh object. All other fields stay null or 0 until set.
	 */
	public ChallengeUserInfo() {
		//初始化
		recordSpeed = new ArrayList<Integer>();
		recordExecId = new ArrayList<Integer>();
		
		for(int i = 0;i < RECORD_NUMBER;i++){
			recordSpeed.add(0);
			recordExecId.add(0);
		}
	}
	
	public String getBirthday() {
		return birthday;
	}
	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getEmail() {
		return email;
	}

	public String getExecDate() {
		return execDate;
	}

	public String getFaculty() {
		return faculty;
	}

	public String getFanTargetTotal() {
		return fanTargetTotal;
	}

	public String getFansTotal() {
		return fansTotal;
	}

	public String getGender() {
		return gender;
	}

	public String getIconExt() {
		return iconExt;
	}

	public String getIconUploadDate() {
		return iconUploadDate;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public String getLattestGameExecId() {
		return lattestGameExecId;
	}

	public String getLattestStandardGameId() {
		return lattestStandardGameId;
	}

	public int getLoginTimes() {
		return loginTimes;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPlatform() {
		return platform;
	}

	public String getProvince() {
		return province;
	}

	public String getQq() {
		return qq;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this object's history
	 * directly.
	 */
	public ArrayList<Integer> getRecordExecId() {
		return recordExecId;
	}

	public ArrayList<Integer> getRecordSpeed() {
		return recordSpeed;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public String getSchool() {
		return school;
	}

	public String getSignature() {
		return signature;
	}

	public int getSpeed() {
		return speed;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getWechat() {
		return wechat;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}




	public void setCity(String city) {
		this.city = city;
	}






	public void setDistrict(String district) {
		this.district = district;
	}






	public void setEmail(String email) {
		this.email = email;
	}






	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}






	public void setFaculty(String faculty) {
		this.faculty = faculty;
	}






	public void setFanTargetTotal(String fanTargetTotal) {
		this.fanTargetTotal = fanTargetTotal;
	}






	public void setFansTotal(String fansTotal) {
		this.fansTotal = fansTotal;
	}






	public void setGender(String gender) {
		this.gender = gender;
	}






	public void setIconExt(String iconExt) {
		this.iconExt = iconExt;
	}






	public void setIconUploadDate(String iconUploadDate) {
		this.iconUploadDate = iconUploadDate;
	}






	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}






	public void setLattestGameExecId(String lattestGameExecId) {
		this.lattestGameExecId = lattestGameExecId;
	}






	public void setLattestStandardGameId(String lattestStandardGameId) {
		this.lattestStandardGameId = lattestStandardGameId;
	}






	public void setLoginTimes(int loginTimes) {
		this.loginTimes = loginTimes;
	}






	public void setNickName(String nickName) {
		this.nickName = nickName;
	}






	public void setPlatform(String platform) {
		this.platform = platform;
	}






	public void setProvince(String province) {
		this.province = province;
	}






	public void setQq(String qq) {
		this.qq = qq;
	}






	/**
	 * Stores the given list reference as it is: its length is whatever the caller supplies, and a
	 * null argument leaves the field null.
	 */
	public void setRecordExecId(ArrayList<Integer> recordExecId) {
		this.recordExecId = recordExecId;
	}






	/**
	 * Like setRecordExecId, it replaces the reference without resizing, so the two lists stay the
	 * same length only if callers pass matching ones.
	 */
	public void setRecordSpeed(ArrayList<Integer> recordSpeed) {
		this.recordSpeed = recordSpeed;
	}






	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}






	public void setSchool(String school) {
		this.school = school;
	}






	public void setSignature(String signature) {
		this.signature = signature;
	}






	public void setSpeed(int speed) {
		this.speed = speed;
	}






	public void setTitle(String title) {
		this.title = title;
	}






	public void setUserId(String userId) {
		this.userId = userId;
	}






	public void setUserName(String userName) {
		this.userName = userName;
	}






	public void setWechat(String wechat) {
		this.wechat = wechat;
	}






	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
}
