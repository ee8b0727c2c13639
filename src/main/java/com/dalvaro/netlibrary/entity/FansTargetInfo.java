/*
 * Holds a followed target's summary: nickname, city and district, avatar data, the latest score
 * with its game and run ids, and two history lists of scores and run ids. The constructor fills
 * each list with five -1 entries, so positions 0 to 4 exist before any data arrives, and a slot
 * not yet overwritten reads -1. Everything else is plain getters and setters.
 */
package com.dalvaro.netlibrary.entity;

import java.util.ArrayList;

public class FansTargetInfo {
	
	private String fanTargetId;//目标用户Id
	private String nickName;//昵称
	private String city;//城市
	private String district;//区县
	private String iconExt;//头像格式
	private String icon_upload_date;//头像上传时间
	private int speed;//最近提交记录的分数
	private int lattestGameId;//标准图Id
	private int lattestGameExecId;//最近的执行图Id
	private String execDate;//最近提交成绩的时间，String
	
	private ArrayList<Integer> recordSpeeds;//Integer array，历史记录分数
	private ArrayList<Integer> recordExecIds;//Integer array，历史记录Id
	
	public FansTargetInfo(){
		//初始化
		recordSpeeds = new ArrayList<Integer>();
		recordExecIds = new ArrayList<Integer>();
		
		// Uses a literal 5 and the value -1, so an untouched slot here reads -1 where
		// ChallengeUserInfo gives 0.
		for(int i = 0;i < 5;i++){
			recordSpeeds.add(-1);
			recordExecIds.add(-1);
		}
	}
	
	public String getCity() {
		return city;
	}
	public String getDistrict() {
		return district;
	}
	public String getExecDate() {
		return execDate;
	}
	public String getFanTargetId() {
		return fanTargetId;
	}
	public String getIconExt() {
		return iconExt;
	}
	public String getIcon_upload_date() {
		return icon_upload_date;
	}
	public int getLattestGameExecId() {
		return lattestGameExecId;
	}
	public int getLattestGameId() {
		return lattestGameId;
	}
	public String getNickName() {
		return nickName;
	}
	/**
	 * Returns the list itself, so edits made through it change this object.
	 */
	public ArrayList<Integer> getRecordExecIds() {
		return recordExecIds;
	}
	public ArrayList<Integer> getRecordSpeeds() {
		return recordSpeeds;
	}
	public int getSpeed() {
		return speed;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}
	public void setFanTargetId(String fanTargetId) {
		this.fanTargetId = fanTargetId;
	}
	public void setIconExt(String iconExt) {
		this.iconExt = iconExt;
	}
	public void setIcon_upload_date(String icon_upload_date) {
		this.icon_upload_date = icon_upload_date;
	}
	public void setLattestGameExecId(int lattestGameExecId) {
		this.lattestGameExecId = lattestGameExecId;
	}
	public void setLattestGameId(int lattestGameId) {
		this.lattestGameId = lattestGameId;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * Replaces the list reference as given, with no length check and no copy.
	 */
	public void setRecordExecIds(ArrayList<Integer> recordExecIds) {
		this.recordExecIds = recordExecIds;
	}
	public void setRecordSpeeds(ArrayList<Integer> recordSpeeds) {
		this.recordSpeeds = recordSpeeds;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	
}
