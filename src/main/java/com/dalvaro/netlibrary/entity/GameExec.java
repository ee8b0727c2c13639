/*
 * Carries one game run as a Serializable bean in which every field is a String, including
 * numeric-looking ones such as speed, timeUsed and the ids. Callers therefore parse those values
 * themselves when they need numbers. Getters and setters store and return each value, including
 * memory content and the password field, unchanged.
 */
package com.dalvaro.netlibrary.entity;

import java.io.Serializable;

public class GameExec implements Serializable{
	/**
	 * Serialization id: changing it stops previously serialized GameExec objects from
	 * deserializing.
	 */
	private static final long serialVersionUID = -3235342485089314075L;
	private String gameId;//对应的是执行图		
	private String nickName;
	private String userName;
	private String type;
	private String speed;
	private String memoryContent;
	private String password;
	private String timeUsed;
	private String rememberNum;	
	private String saveNum;
	private String standardGameId;//对应的是标准图		
	
	
	
	public String getGameId() {
		return gameId;
	}
	public String getMemoryContent() {
		return memoryContent;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPassword() {
		return password;
	}
	public String getRememberNum() {
		return rememberNum;
	}
	public String getSaveNum() {
		return saveNum;
	}
	public String getSpeed() {
		return speed;
	}
	public String getStandardGameId() {
		return standardGameId;
	}
	public String getTimeUsed() {
		return timeUsed;
	}
	public String getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public void setMemoryContent(String memoryContent) {
		this.memoryContent = memoryContent;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRememberNum(String rememberNum) {
		this.rememberNum = rememberNum;
	}
	public void setSaveNum(String saveNum) {
		this.saveNum = saveNum;
	}
	/**
	 * Stored as text exactly as given, with no format check, so "12" and "12.5" are both kept.
	 */
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public void setStandardGameId(String standardGameId) {
		this.standardGameId = standardGameId;
	}
	public void setTimeUsed(String timeUsed) {
		this.timeUsed = timeUsed;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
