/*
 * Holds a short summary of one game run: run id, score, standard game id and name, time used,
 * public flag, owner and upload date. Unlike GameExecDetail, it has no counts or memory content
 * and keeps userId as a String.
 */
package com.dalvaro.netlibrary.entity;

public class GameExecItem {
	
	private int gameExecId;//int,执行图编号
	private int speed;//int,识图速度
	private int standardGameId;//int,标准图编号
	private String standardGameName;//String,标准图题目
	private int timeUsed;//int,消耗时间
	private int type;//0：非公开，1：公开
	private String userId;//用户ID
	private String uploadDate;//String,上传时间
	
	
	public int getGameExecId() {
		return gameExecId;
	}
	public int getSpeed() {
		return speed;
	}
	public int getStandardGameId() {
		return standardGameId;
	}
	public String getStandardGameName() {
		return standardGameName;
	}
	public int getTimeUsed() {
		return timeUsed;
	}
	public int getType() {
		return type;
	}
	public String getUploadDate() {
		return uploadDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setGameExecId(int gameExecId) {
		this.gameExecId = gameExecId;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public void setStandardGameId(int standardGameId) {
		this.standardGameId = standardGameId;
	}
	
	public void setStandardGameName(String standardGameName) {
		this.standardGameName = standardGameName;
	}
	public void setTimeUsed(int timeUsed) {
		this.timeUsed = timeUsed;
	}
	/**
	 * Stored without a range check, so values other than 0 or 1 are kept as given.
	 */
	public void setType(int type) {
		this.type = type;
	}
	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
