/*
 * Holds one run as shown in a daily record list: run id, title, score, position, comment and like
 * counts, the standard game id and upload date. It also carries the user's nickname, id, avatar
 * data, province and city. Every field is a String, so counts and scores stay as unparsed text,
 * and comparing them as strings puts "9" after "10". The empty constructor leaves all fields null.
 */
package com.dalvaro.netlibrary.entity;

import java.io.Serializable;

public class GameRecordToday implements Serializable{

	/**
	 * Serialization id: keeping it fixed lets earlier serialized instances still load.
	 */
	private static final long serialVersionUID = -5642218590319219092L;
	private String gameExecId;
	private String title;
	private String speed;
	private String position;
	private String commentTotal;
	private String standardGameId;//正确的标准图ID
	private String nickName;
	private String userId;
	private String icon_upload_date;
	private String icon_ext;
	private String province;//省
	private String city;
	private String likeTotal;//点赞数
	private String uploadDate;//上传时间
	
	
	public GameRecordToday(){
		
	}
	
	public String getCity() {
		return city;
	}
	public String getCommentTotal() {
		return commentTotal;
	}
	public String getGameExecId() {
		return gameExecId;
	}
	public String getIcon_ext() {
		return icon_ext;
	}
	public String getIcon_upload_date() {
		return icon_upload_date;
	}
	public String getLikeTotal() {
		return likeTotal;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPosition() {
		return position;
	}
	public String getProvince() {
		return province;
	}
	public String getSpeed() {
		return speed;
	}
	public String getStandardGameId() {
		return standardGameId;
	}
	public String getTitle() {
		return title;
	}
	public String getUploadDate() {
		return uploadDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCommentTotal(String commentTotal) {
		this.commentTotal = commentTotal;
	}
	public void setGameExecId(String gameExecId) {
		this.gameExecId = gameExecId;
	}
	public void setIcon_ext(String icon_ext) {
		this.icon_ext = icon_ext;
	}
	public void setIcon_upload_date(String icon_upload_date) {
		this.icon_upload_date = icon_upload_date;
	}
	public void setLikeTotal(String likeTotal) {
		this.likeTotal = likeTotal;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * Position is kept as text; no code here links it to speed or sorts records, so the caller
	 * decides what it holds.
	 */
	public void setPosition(String position) {
		this.position = position;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public void setStandardGameId(String standardGameId) {
		this.standardGameId = standardGameId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}


	
}
