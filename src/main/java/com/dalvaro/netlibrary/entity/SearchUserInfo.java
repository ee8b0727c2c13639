/*
 * Carries a user returned by search: id, nickname, province, city, district, signature, latest
 * game ids, execution date, speed, icon fields, and two lists of record speeds and record
 * execution ids. The constructor fills both lists with five -1 entries, so callers can use set on
 * indexes 0 to 4 before real data arrives. The list setters replace a whole list at once.
 */
package com.dalvaro.netlibrary.entity;

import java.util.ArrayList;

public class SearchUserInfo {
	private String userId;
	private String nickName;
	private String iconExt;
	private String city;
	private String district;
	private int lattestGameId;
	private int lattestGameExecId;
	private String signature;
	private String execDate;
	private int speed;
	/**
	 * recordSpeeds and recordExecIds start with the same length and filler, so index i of each can
	 * be read as one pair. Nothing keeps them aligned after a setter replaces either one.
	 */
	private ArrayList<Integer> recordSpeeds = new ArrayList<Integer>();
	private ArrayList<Integer> recordExecIds = new ArrayList<Integer>();
	private String province;
	/**
	 * iconExt and icon_ext are separate fields with separate accessors. Setting one leaves the
	 * other unchanged.
	 */
	private String icon_ext;
	private String icon_upload_date;
	
	// 初始为 5 项，均为 -1
	public SearchUserInfo(){
		// Each -1 is autoboxed to Integer. A slot still holding -1 reads as "no record yet" only
		// if callers treat it that way.
		for(int i = 0 ; i < 5 ;i++){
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

	public String getIconExt() {
		return iconExt;
	}

	public String getIcon_ext() {
		return icon_ext;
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

	public String getProvince() {
		return province;
	}

	/**
	 * Returns the list itself, not a copy, so a caller's changes alter this object's state. The
	 * same holds for getRecordSpeeds.
	 */
	public ArrayList<Integer> getRecordExecIds() {
		return recordExecIds;
	}

	public ArrayList<Integer> getRecordSpeeds() {
		return recordSpeeds;
	}

	public String getSignature() {
		return signature;
	}

	public int getSpeed() {
		return speed;
	}

	public String getUserId() {
		return userId;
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

	public void setIconExt(String iconExt) {
		this.iconExt = iconExt;
	}

	public void setIcon_ext(String icon_ext) {
		this.icon_ext = icon_ext;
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

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Replaces the list outright. Passing null or a shorter list removes the five-entry layout the
	 * constructor set up.
	 */
	public void setRecordExecIds(ArrayList<Integer> recordExecIds) {
		this.recordExecIds = recordExecIds;
	}

	public void setRecordSpeeds(ArrayList<Integer> recordSpeeds) {
		this.recordSpeeds = recordSpeeds;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
