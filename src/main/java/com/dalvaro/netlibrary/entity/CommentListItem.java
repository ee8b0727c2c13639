/*
 * Holds one comment in a list: who wrote it, the text, its date, the writer's nickname and avatar
 * data, plus a position value. All fields start null or 0, and setters store values without
 * checks.
 */
package com.dalvaro.netlibrary.entity;

public class CommentListItem {
	
	//评论者用户id
	private String userId;
	//评论的内容
	private String comment;
	//评论时间
	private String comment_date;
	//评论者用户名
	private String nick_name;
	//评论者头像扩展名
	private String iconExt;
	//头像上传时间
	private String iconUploadDate;
	//评论位置
	private int rows;
	
	public String getComment() {
		return comment;
	}
	public String getComment_date() {
		return comment_date;
	}
	public String getIconExt() {
		return iconExt;
	}
	public String getIconUploadDate() {
		return iconUploadDate;
	}
	public String getNick_name() {
		return nick_name;
	}
	/**
	 * Returns the position value as set by the caller; nothing here assigns or verifies it, so a
	 * new item reports 0.
	 */
	public int getRows() {
		return rows;
	}
	public String getUserId() {
		return userId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setComment_date(String comment_date) {
		this.comment_date = comment_date;
	}
	public void setIconExt(String iconExt) {
		this.iconExt = iconExt;
	}
	public void setIconUploadDate(String iconUploadDate) {
		this.iconUploadDate = iconUploadDate;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
