/*
 * Holds the full record of one game run as a Serializable bean. It covers the run id and title,
 * the standard game with its name, score, time used, memory content and numbers, the public flag,
 * upload date, like, comment and collect counts, and the owner's id. Numeric values are int here,
 * unlike the String fields of GameExec. No method validates or derives anything.
 */
package com.dalvaro.netlibrary.entity;

import java.io.Serializable;

public class GameExecDetail implements Serializable{
	/**
	 * Serialization id: keep it stable so saved objects still deserialize.
	 */
	private static final long serialVersionUID = 7919103414264945813L;
	/**
	 * The explicit 0 matches the default an int field gets anyway, so a fresh object reports run
	 * id 0 until it is set.
	 */
	private int gameExecId = 0;//int,执行图编号
	private String title;//String,标题
	/**
	 * Both gameId and standardGameId are labelled as the standard game number. They are set
	 * separately, and nothing keeps them equal.
	 */
	private int gameId;//int,标准图编号
	private int speed;//int,识图速度
	private int standardGameId;//int,标准图编号
	private String standardGameName;//String,标准图题目
	private String memoryContent;//String,手势密码
	private String rememberNumber;//String,记忆数字
	private String savedNumber;//String,预留数字
	private int timeUsed;//int,消耗时间
	private int type;//0：非公开，1：公开
	private String uploadDate;//String,上传时间
	private int likeTotal;//点赞量
	private int commentTotal;//评论量
	private int collectorTotal;//收藏量
	private int userId;//int,用户ID
	
	
	public int getCollectorTotal() {
		return collectorTotal;
	}
	public int getCommentTotal() {
		return commentTotal;
	}
	public int getGameExecId() {
		return gameExecId;
	}
	public int getGameId() {
		return gameId;
	}
	public int getLikeTotal() {
		return likeTotal;
	}
	public String getMemoryContent() {
		return memoryContent;
	}
	public String getRememberNumber() {
		return rememberNumber;
	}
	public String getSavedNumber() {
		return savedNumber;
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
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUploadDate() {
		return uploadDate;
	}
	public int getUserId() {
		return userId;
	}
	public void setCollectorTotal(int collectorTotal) {
		this.collectorTotal = collectorTotal;
	}
	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
	}
	public void setGameExecId(int gameExecId) {
		this.gameExecId = gameExecId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public void setLikeTotal(int likeTotal) {
		this.likeTotal = likeTotal;
	}
	public void setMemoryContent(String memoryContent) {
		this.memoryContent = memoryContent;
	}
	public void setRememberNumber(String rememberNumber) {
		this.rememberNumber = rememberNumber;
	}
	public void setSavedNumber(String savedNumber) {
		this.savedNumber = savedNumber;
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
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Stored as given; nothing limits it to the 0 and 1 listed in the field comment.
	 */
	public void setType(int type) {
		this.type = type;
	}
	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
