/*
 * Holds one followed-user entry: when the follow happened, whether that user follows back, and the
 * name, address and avatar data needed to show them. Plain getters and setters carry all the
 * state, and only the int uid setter converts its input.
 */
package com.dalvaro.netlibrary.entity;

public class AttentionItem {

	//關注的用戶uid
	private String uid;
	//關注時間
	private String time;
	//對方是否關注自己，0沒有，1有
	private int result;
	//頭像擴展名
	private String icon_ext;
	//頭像上傳日期
	private String icon_upload_date;
	//關注的用戶的姓名
	private String attenName;
	//關注的用戶的住址
	private String attenAddr;
	//關注的用戶運動頭像ID
	private int sportsIconId;
	//頭像地址
	private String headUrl;
	
	
	public String getAttenAddr() {
		return attenAddr;
	}
	public String getAttenName() {
		return attenName;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public String getIcon_ext() {
		return icon_ext;
	}
	public String getIcon_upload_date() {
		return icon_upload_date;
	}
	public int getResult() {
		return result;
	}
	public int getSportsIconId() {
		return sportsIconId;
	}
	public String getTime() {
		return time;
	}
	public String getUid() {
		return uid;
	}
	public void setAttenAddr(String attenAddr) {
		this.attenAddr = attenAddr;
	}
	public void setAttenName(String attenName) {
		this.attenName = attenName;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setIcon_ext(String icon_ext) {
		this.icon_ext = icon_ext;
	}
	public void setIcon_upload_date(String icon_upload_date) {
		this.icon_upload_date = icon_upload_date;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setSportsIconId(int sportsIconId) {
		this.sportsIconId = sportsIconId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Overload for callers holding a numeric id: it stores the decimal text, so both setUid
	 * methods fill the same String field. For example, 42 becomes "42".
	 */
	public void setUid(int uid) {
		this.uid = String.valueOf(uid);
	}
	
	
}
