/*
 * Bundles what is passed along for playback: a game execution id and detail, plus the challenged
 * user's id, nickname, icon fields and a ChallengeUserInfo. It implements Serializable so it can
 * travel as one serialized object.
 */
package com.dalvaro.netlibrary.entity;

import java.io.Serializable;

public class PassToPlaybackInfo implements Serializable {
	/**
	 * Fixed so that serialized copies stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -3992564265831556862L;
	private int gameExecId;
	/**
	 * For Java serialization of a non-null value to succeed, GameExecDetail must also be
	 * serializable, and so must challengeUserInfo's type. Otherwise writing throws
	 * NotSerializableException.
	 */
	private GameExecDetail gameExecDetail;
	private String challengeUserId;
	private String challengeNickName;
	private String icon_ext;			// 头像相关
	private String icon_upload_date; 	// 头像相关
	private ChallengeUserInfo challengeUserInfo;//要挑战的用户信息

	public String getChallengeNickName() {
		return challengeNickName;
	}

	public String getChallengeUserId() {
		return challengeUserId;
	}

	public GameExecDetail getGameExecDetail() {
		return gameExecDetail;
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

	public void setChallengeNickName(String challengeNickName) {
		this.challengeNickName = challengeNickName;
	}

	public void setChallengeUserId(String challengeUserId) {
		this.challengeUserId = challengeUserId;
	}

	public void setGameExecDetail(GameExecDetail gameExecDetail) {
		this.gameExecDetail = gameExecDetail;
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

	public ChallengeUserInfo getChallengeUserInfo() {
		return challengeUserInfo;
	}
	
	public void setChallengeUserInfo(ChallengeUserInfo challengeUserInfo) {
		this.challengeUserInfo = challengeUserInfo;
	}

	/**
	 * A static accessor for the serialVersionUID constant, not an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
