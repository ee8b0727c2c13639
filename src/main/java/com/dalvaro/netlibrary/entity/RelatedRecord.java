/*
 * Plain record pairing a game execution id and user id with icon fields, a scope string and a
 * speed. All fields are set and read through unchecked getters and setters.
 */
package com.dalvaro.netlibrary.entity;

public class RelatedRecord {
	private int gameExecId;// 游戏记录id
	/**
	 * The int fields default to 0, so an unset id or speed reads the same as an explicit 0.
	 */
	private int userId;
	private String icon_ext;
	private String icon_upload_date;
	private String scope;// 范围
	private int speed;// 速度

	public int getGameExecId() {
		return gameExecId;
	}

	public String getIcon_ext() {
		return icon_ext;
	}

	public String getIcon_upload_date() {
		return icon_upload_date;
	}

	public String getScope() {
		return scope;
	}

	public int getSpeed() {
		return speed;
	}

	public int getUserId() {
		return userId;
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

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
