/*
 * Carries one user's profile as it comes in a list reply. userId and the counts are ints, and
 * everything else, dates included, is a String. Only userId, nickName, iconExt and iconUploadDate
 * have getters. The other fields are filled by their setters and never read back through this
 * class.
 */
package com.dalvaro.netlibrary.entity;

/**
 * One user of a getUserInfoByIDList reply. userId is an int, as in RelatedRecord, so the two can be
 * matched directly.
 */
public class UserListItem {
	/**
	 * Because this is an int field, a user whose id was never set reads as 0 rather than null.
	 * Compare it against ids already held as ints.
	 */
	private int userId;
	private String nickName;
	private String email;
	private int loginTimes;
	/**
	 * Dates stay as the text received. Nothing here parses them, so their format is whatever the
	 * sender used.
	 */
	private String lastLoginDate;
	private String registerDate;
	private String province;
	private String city;
	private String district;
	private String title;
	private String birthday;
	private String gender;
	private String school;
	private String faculty;
	private String organization;
	private String department;
	private String signature;
	private String qq;
	private String wechat;
	private String weibo;
	/**
	 * fansTotal and fanTargetTotal start at 0 and change only through their setters.
	 */
	private int fansTotal;
	private int fanTargetTotal;
	private String platform;
	private String iconExt;
	/**
	 * Kept as text beside iconExt. Apart from the id and nickname, these two are the only details
	 * callers can read back.
	 */
	private String iconUploadDate;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLoginTimes(int loginTimes) {
		this.loginTimes = loginTimes;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setFaculty(String faculty) {
		this.faculty = faculty;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * The setter is setQq, for the lower-case field qq, unlike getQQ in UserAtribute.
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public void setFansTotal(int fansTotal) {
		this.fansTotal = fansTotal;
	}

	public void setFanTargetTotal(int fanTargetTotal) {
		this.fanTargetTotal = fanTargetTotal;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getIconExt() {
		return iconExt;
	}

	public void setIconExt(String iconExt) {
		this.iconExt = iconExt;
	}

	public String getIconUploadDate() {
		return iconUploadDate;
	}

	public void setIconUploadDate(String iconUploadDate) {
		this.iconUploadDate = iconUploadDate;
	}
}
