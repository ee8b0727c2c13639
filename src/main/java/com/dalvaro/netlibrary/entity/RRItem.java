/*
 * Plain record of one user's game result: user id, icon fields, nickname, speed, game execution
 * id, an area record string and an int cmpVal. Each field has an unchecked getter and setter.
 */
package com.dalvaro.netlibrary.entity;

public class RRItem {
	private int user_id;
	private String icon_ext;
	private String icon_upload_date;
	private String nickName;// 用户姓名
	private int speed;// 速度
	private int gameExecId;// 游戏记录id
	private String areaRecord;// 区域记录
	/**
	 * This class only stores and returns cmpVal. It is 0 until set, and nothing here computes or
	 * compares it.
	 */
	private int cmpVal;

	public String getAreaRecord() {
		return areaRecord;
	}

	public int getCmpVal() {
		return cmpVal;
	}

	public int getGameExecId() {
		return gameExecId;
	}

	public String getIcon_ext() {
		return icon_ext;
	}

	public String getIcon_upload_date() {
		return icon_upload_date;
	}

	public String getNickName() {
		return nickName;
	}

	public int getSpeed() {
		return speed;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setAreaRecord(String areaRecord) {
		this.areaRecord = areaRecord;
	}

	public void setCmpVal(int cmpVal) {
		this.cmpVal = cmpVal;
	}

	public void setGameExecId(int gameExecId) {
		this.gameExecId = gameExecId;
	}

	public void setIcon_ext(String icon_ext) {
		this.icon_ext = icon_ext;
	}

	public void setIcon_upload_date(String icon_upload_date) {
		this.icon_upload_date = icon_upload_date;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
