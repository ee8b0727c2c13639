/*
 * Holds the profile fields sent when a user's attributes are set, each a String that stays null
 * until its setter runs. Every field has a plain getter and setter except default_group_type,
 * which has only a setter. The wire keys come from the field names, so the underscores and the
 * upper-case QQ are part of what the server reads. Renaming a field in the code changes the
 * request.
 */
package com.dalvaro.netlibrary.entity;

/**
 * A user's attributes as setUserAtributebByJson takes them: Gson turns the field names into the
 * JSON keys the server reads (name and password identify the account).
 */
public class UserAtribute {
	private String name;
	private String password;
	/**
	 * Underscored names such as nick_name and icon_ext are kept as they are because they double as
	 * the keys. A camelCase rename would send a different key.
	 */
	private String nick_name;
	private String gender;
	private String province;
	private String city;
	private String district;
	private String location;
	private String signature;
	private String birthday;
	private String email;
	private String school;
	private String faculty;
	private String organization;
	private String department;
	private String icon_ext;
	private String platform;
	private String weibo;
	private String wechat;
	/**
	 * The accessors are getQQ and setQQ to match the upper-case field.
	 */
	private String QQ;
	/**
	 * Written only through setDefault_group_type and never read back here, so its value matters
	 * only once the object is serialized.
	 */
	private String default_group_type;

	/**
	 * The getters return the stored reference as is, which is null for any field never set.
	 */
	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getGender() {
		return gender;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getLocation() {
		return location;
	}

	public String getSignature() {
		return signature;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getSchool() {
		return school;
	}

	public String getFaculty() {
		return faculty;
	}

	public String getOrganization() {
		return organization;
	}

	public String getDepartment() {
		return department;
	}

	public String getIcon_ext() {
		return icon_ext;
	}

	public String getPlatform() {
		return platform;
	}

	public String getWeibo() {
		return weibo;
	}

	public String getWechat() {
		return wechat;
	}

	public String getQQ() {
		return QQ;
	}

	/**
	 * The setters store the value as given, with no trimming or checks, so an empty string is kept
	 * as empty rather than turned into null.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setGender(String gender) {
		this.gender = gender;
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

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public void setIcon_ext(String icon_ext) {
		this.icon_ext = icon_ext;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public void setQQ(String QQ) {
		this.QQ = QQ;
	}

	public void setDefault_group_type(String default_group_type) {
		this.default_group_type = default_group_type;
	}
}
