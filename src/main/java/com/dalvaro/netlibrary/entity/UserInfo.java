/*
 * Holds one user's login identity, session expiry, profile attributes, counters and game records,
 * and carries them between Android components as a Parcelable. The constructor fills every field
 * with a marker value: empty strings, -1 for counters and ids, "-1" for the uid, and five -1
 * entries in each record list. copyValueFromOlder treats blank strings and negative numbers as
 * unset and fills them from a second instance, going through the index-based setStrs and setInts.
 * Session validity is judged against mExpiresIn, an absolute millisecond timestamp that is either
 * set directly or computed from a count of seconds. writeToParcel and CREATOR must handle the
 * fields in exactly the same order.
 */
package com.dalvaro.netlibrary.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 注意，密码字段为登陆密码，令牌字段为用户唯一标识符
 */
public class UserInfo implements Parcelable {
    /**
     * System.currentTimeMillis()+expiresIn*1000
     */
    private long mExpiresIn;

    /**
     * user_id:username(password)
     */
    private String mToken;

    /**
     * 用户名，带有平台特异性
     */
    private String mUserName;

    /**
     * 用户的标称，带有平台特异性
     */
    private String mNickName;

    /**
     * 登陆密码，带有平台特异性
     * 例如,666666
     */
    private String mPassword;
    /**
     * 用户头像
     */
    private byte[] mHeadImg;
    /**
     * 可能存在的用户头像的链接，如新浪用户一般有avatar_large属性；qq没有
     */
    private String mHeadImgUrl;
    /**
     * 用户的id
     */
    private String mUid;
    /**
     * 指出这些数据属于qqOrSina
     */
    private String qqOrsina;
    //////////////////////////////
    /*KEY相关字段*/
    /////////////////////////////

    /**
     * 邮件+帐号
     */
    private String email;

    /**
     * Starts at -1, so copyValueFromOlder (int slot 1) overwrites it with the other instance's
     * value until a real count is set.
     */
    private int loginTimes;//登录量

    /**
     * Starts empty; string slot 6 in copyValueFromOlder, so an empty or whitespace-only value is
     * filled from the other instance.
     */
    private String lastLoginDate;

    /**
     * String slot 7 in copyValueFromOlder; the same blank rule applies.
     */
    private String registerDate;

    //////////////////////////////
    /*ATRIBUTE相关字段*/
    /////////////////////////////

    private String province;
    /**
     * The constructor gives city (like province and district) a non-empty default, so
     * copyValueFromOlder never replaces it unless a caller blanks it first.
     */
    private String city;
    private String district;
    private String address;
    private String title;

    /**
     * Stored as free text; no date format is checked anywhere in this class.
     */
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
    private int fansTotal;//该ATAT用户的粉丝数
    private int fanTargetTotal;//该ATTA用户关注的好友数
    private String platform;
    private String iconExt;//用户图标的后缀名，注意，例如jpg，如果是.jpg，网址后缀也会是.jpg，错误
    /**
     * Starts at -1 and is int slot 4 in copyValueFromOlder.
     */
    private int zCodeVerified;

    /**
     * Starts at -1; int slots 5 and 6 in copyValueFromOlder cover this field and the next.
     */
    private int lattestStandardGameId;
    private int lattestGameExecId;
    private String execDate;
    /**
     * Starts at -1 and is int slot 7, the last slot in copyValueFromOlder.
     */
    private int speed;
    /**
     * The constructor fills both record lists with five -1 entries, so a fresh instance never
     * holds null here. copyValueFromOlder therefore does not replace these lists unless a setter
     * has put null in them.
     */
    private ArrayList<Integer> recordSpeeds;
    private ArrayList<Integer> recordExecIds;

    /**
     * The constructor does not set this field, so it stays null until set; copyValueFromOlder
     * counts null as blank (string slot 25).
     */
    private String icon_upload_date;

    /**
     * The constructor does not set this field, so it starts at 0. It is not written to or read
     * from the Parcel, and copyValueFromOlder does not use it, so a parceled copy always comes
     * back with 0.
     */
    private int collectorTotal;

    /**
     * The defaults here act as "unset" markers for copyValueFromOlder: "" for strings and -1 for
     * ints. A field whose default is non-empty, such as province, is treated as already set.
     */
    public UserInfo() {
        mExpiresIn = 0;
        mToken = "";
        mUserName = "";
        mNickName = "";
        mPassword = "";
        mHeadImg = null;
        mHeadImgUrl = null;
        // The uid is the string "-1", not a number. copyValueFromOlder sees it as non-blank and
        // keeps it, so a default uid is never filled from the other instance.
        mUid = "-1";
        qqOrsina = "";
        email = "";

        loginTimes = -1;
        lastLoginDate = "";
        registerDate = "";

        province = "广东";
        city = "深圳";
        district = "宝安区";
        address = "";
        title = "";
        birthday = "";
        gender = "";
        school = "";
        faculty = "";
        organization = "";
        department = "";
        signature = "";
        qq = "";
        wechat = "";
        weibo = "";
        fansTotal = -1;//该ATAT用户的粉丝数
        fanTargetTotal = -1;//该ATTA用户关注的好友数
        platform = "";
        iconExt = "";
        zCodeVerified = -1;

        lattestStandardGameId = -1;
        lattestGameExecId = -1;
        execDate = "";
        speed = -1;
        recordSpeeds = new ArrayList<Integer>();
        recordExecIds = new ArrayList<Integer>();
        // Five slots per list, kept in step: recordSpeeds.get(i) and recordExecIds.get(i) both
        // begin at -1.
        for (int i = 0; i < 5; i++) {
            recordSpeeds.add(-1);
            recordExecIds.add(-1);
        }

    }

    /**
     * 用important中的值填补copycatUserInfo中为空或为负的字段
     *
     * @param important         重要参考的userinfo，参考其信息
     * @param copycatUserInfo ，被修改的userinfo，再不和其冲突的条件下，可以始终和important保持一致
     * @return 被修改后的copycatUserInfo
     */
    public static UserInfo copyValueFromOlder(UserInfo important, UserInfo copycatUserInfo) {
        // The count must match the length of both arrays below and the cases 0..27 in setStrs.
        // Position i in target_strs, important_strs and setStrs must name the same field, or
        // values land in the wrong setter. Faculty is not in the list, so it is never filled here.
        int count_of_strs = 28;
        // All values are read into these arrays before any setter runs, so filling one field
        // cannot change the check made on another.
        String[] target_strs = {copycatUserInfo.getUserName(), copycatUserInfo.getPassword(),
                copycatUserInfo.getHeadImageUrl(), copycatUserInfo.getBelogingTo(),
                copycatUserInfo.getNickName(),
                copycatUserInfo.getEmail(), copycatUserInfo.getLastLoginDate(),
                copycatUserInfo.getRegisterDate(),
                copycatUserInfo.getProvince(),
                copycatUserInfo.getCity(), copycatUserInfo.getDistrict(),
                copycatUserInfo.getAddress(),
                copycatUserInfo.getTitle(),
                copycatUserInfo.getBirthday(), copycatUserInfo.getGender(),
                copycatUserInfo.getSchool(),
                copycatUserInfo.getOrganization(), copycatUserInfo.getDepartment(),
                copycatUserInfo.getSignature(), copycatUserInfo.getQq(), copycatUserInfo.getWechat(),
                copycatUserInfo.getWeibo(), copycatUserInfo.getPlatform(),
                copycatUserInfo.getIconExt(),
                copycatUserInfo.getExecDate(), copycatUserInfo.getIcon_upload_date(),
                copycatUserInfo.getToken(),
                copycatUserInfo.getUserId()
        };
        String[] important_strs = {important.getUserName(), important.getPassword(),
                important.getHeadImageUrl(), important.getBelogingTo(),
                important.getNickName(),
                important.getEmail(), important.getLastLoginDate(), important.getRegisterDate(),
                important.getProvince(),
                important.getCity(), important.getDistrict(), important.getAddress(),
                important.getTitle(),
                important.getBirthday(), important.getGender(), important.getSchool(),
                important.getOrganization(), important.getDepartment(),
                important.getSignature(), important.getQq(), important.getWechat(),
                important.getWeibo(), important.getPlatform(), important.getIconExt(),
                important.getExecDate(), important.getIcon_upload_date(),
                important.getToken(),
                important.getUserId()
        };
        // Slot 0 holds the constant 0. Because 0 is not negative, setInts is never reached with i
        // = 0, and setInts has no case 0. Example: copycat loginTimes -1 and important loginTimes
        // 12 give target_ints[1] = -1 < 0, so setInts(1, 12) sets loginTimes to 12. If important
        // also holds -1, that -1 is copied and the field stays unset.
        int count_of_ints = 8;
        int[] target_ints = {0, copycatUserInfo.getLoginTimes(), copycatUserInfo.getFansTotal(),
                copycatUserInfo.getFanTargetTotal(),
                copycatUserInfo.getzCodeVerified(),
                copycatUserInfo.getLattestStandardGameId(), copycatUserInfo.getLattestGameExecId(),
                copycatUserInfo.getSpeed()};
        int[] important_ints = {0, important.getLoginTimes(), important.getFansTotal(),
                important.getFanTargetTotal(),
                important.getzCodeVerified(),
                important.getLattestStandardGameId(), important.getLattestGameExecId(),
                important.getSpeed()};
        // The lists are only checked for null. A list of five -1 entries counts as set and is
        // kept. When a list is replaced, the setter stores important's list object itself, so both
        // instances then share one list.
        ArrayList<Integer> par_target_recordSpeeds = copycatUserInfo.getRecordSpeeds();
        ArrayList<Integer> par_important_recordSpeeds = important.getRecordSpeeds();

        ArrayList<Integer> par_target_recordExecIds = copycatUserInfo.getRecordExecIds();
        ArrayList<Integer> par_important_recordExecIds = important.getRecordExecIds();
        // Zero or below is replaced. Zero means "never expires" to isSessionValid, so a copycat
        // with 0 takes important's expiry, even if that expiry is already in the past.
        long par_target_expresIn = copycatUserInfo.getExpiresIn();
        byte[] par_target_headImg = copycatUserInfo.getHeadImgForByte();
        long par_important_expresIn = important.getExpiresIn();
        byte[] par_important_headImg = important.getHeadImgForByte();
        // A value counts as blank when it is null or whitespace only. Example: copycat nickname "
        // " and important nickname "Tom" give target_strs[4].trim() equal to "", so setStrs(4,
        // "Tom") runs. Important's value is copied even if it is blank too.
        for (int i = 0; i < count_of_strs; i++) {
            if (target_strs[i] == null || target_strs[i].trim().equals(
                    "")) {
                copycatUserInfo.setStrs(i, important_strs[i]);

            }
        }
        for (int i = 0; i < count_of_ints; i++) {
            if (target_ints[i] < 0) {
                copycatUserInfo.setInts(i, important_ints[i]);
            }
        }
        if (par_target_expresIn <= 0) {
            copycatUserInfo.setExpiresIn(par_important_expresIn);
        }
        // Only null is replaced. The byte array from important is stored by reference, not copied.
        if (par_target_headImg == null) {
            copycatUserInfo.setHeadImg(par_important_headImg);
        }
        if (par_target_recordSpeeds == null) {
            copycatUserInfo.setRecordSpeeds(par_important_recordSpeeds);
        }
        if (par_target_recordExecIds == null) {
            copycatUserInfo.setRecordExecIds(par_important_recordExecIds);

        }
        // The copycat is changed in place and also returned. Important is only read through
        // getters.
        return copycatUserInfo;
    }

    /**
     * Returns the stored array itself, so copyValueFromOlder can test for null and pass the bytes
     * on without decoding them.
     */
    private byte[] getHeadImgForByte() {
        return mHeadImg;
    }

    /**
     * Maps the string slots of copyValueFromOlder to their setters. An index outside 0..27 matches
     * no case and is ignored. Case 3 writes qqOrsina. Case 26 uses the one-argument setToken,
     * which leaves password and expiry alone.
     */
    private void setStrs(int i, String important_str) {
        switch (i) {
            case 0:
                setUserName(important_str);
                break;
            case 1:
                setPassword(important_str);
                break;
            case 2:
                setHeadImagUrl(important_str);
                break;
            case 3:
                setBelogingTo(important_str);
                break;
            case 4:
                setNickName(important_str);
                break;
            case 5:
                setEmail(important_str);

                break;

            case 6:
                setLastLoginDate(important_str);
                break;
            case 7:
                setRegisterDate(important_str);

                break;
            case 8:
                setProvince(important_str);
                break;
            case 9:
                setCity(important_str);
                break;
            case 10:
                setDistrict(important_str);
                break;
            case 11:
                setAddress(important_str);
                break;
            case 12:
                setTitle(important_str);

                break;
            case 13:
                setBirthday(important_str);
                break;
            case 14:
                setGender(important_str);
                break;
            case 15:
                setSchool(important_str);
                break;
            case 16:
                setOrganization(important_str);
                break;
            case 17:
                setDepartment(important_str);

                break;
            case 18:
                setSignature(important_str);
                break;
            case 19:
                setQq(important_str);
                break;
            case 20:
                setWechat(important_str);
                break;
            case 21:
                setWeibo(important_str);
                break;
            case 22:
                setPlatform(important_str);
                break;
            case 23:
                setIconExt(important_str);

                break;
            case 24:
                setExecDate(important_str);
                break;
            case 25:
                setIcon_upload_date(important_str);
                break;
            case 26:
                setToken(important_str);
                break;
            case 27:
                setUserId(important_str);
                break;

        }
    }

    /**
     * Maps int slots 1..7 to their setters. Slot 0 is a placeholder and any other index is
     * ignored.
     */
    private void setInts(int i, int important_int) {
        switch (i) {
            case 1:
                setLoginTimes(important_int);
                break;
            case 2:
                setFansTotal(important_int);
                break;
            case 3:
                setFanTargetTotal(important_int);
                break;
            case 4:
                setzCodeVerified(important_int);
                break;
            case 5:
                setLattestStandardGameId(important_int);

                break;
            case 6:
                setLattestGameExecId(important_int);
                break;
            case 7:
                setSpeed(important_int);
                break;
        }


    }


    public String getAddress() {
        return address;
    }

    /**
     * Returns qqOrsina, which setUidAndUsername sets to the bare platform name passed in as
     * username.
     */
    public String getBelogingTo() {
        return qqOrsina;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns 0 on any fresh or unparceled instance, because nothing but setCollectorTotal assigns
     * this field.
     */
    public int getCollectorTotal() {
        return collectorTotal;
    }

    public String getDepartment() {
        return department;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getExecDate() {
        return execDate;
    }

    /**
     * @return 获取过期时间，若为0为不过期；
     */
    public long getExpiresIn() {
        // This is an absolute time in epoch milliseconds, not a duration. isSessionValid compares
        // it with System.currentTimeMillis().
        return mExpiresIn;
    }

    public String getFaculty() {
        return faculty;
    }

    public int getFanTargetTotal() {
        return fanTargetTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public String getGender() {
        return gender;
    }


    /**
     * Null by default, unlike most string fields, which start as "".
     */
    public String getHeadImageUrl() {
        return mHeadImgUrl;
    }

    /**
     * @return 头像保存在本地，由本地的字节数据生成
     */
    public Drawable getHeadImg() {
        // Decodes the stored bytes on every call and returns a new drawable each time. If the
        // bytes cannot be decoded, decodeByteArray gives null and the drawable wraps no bitmap.
        if (mHeadImg != null) {
            return new BitmapDrawable(BitmapFactory.decodeByteArray(mHeadImg, 0, mHeadImg.length));
        }
        return null;
    }

    public String getIconExt() {
        return iconExt;
    }

    public String getIcon_upload_date() {
        return icon_upload_date;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public int getLattestGameExecId() {
        return lattestGameExecId;
    }

    public int getLattestStandardGameId() {
        return lattestStandardGameId;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getOrganization() {
        return organization;
    }

    /**
     * @return like 666666
     */
    public String getPassword() {
        // After either two-argument setToken this holds the token, not a typed password.
        return mPassword;
    }


    public String getPlatform() {
        return platform;
    }

    public String getProvince() {
        return province;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Returns the live list, so changes made by the caller also change this object.
     */
    public ArrayList<Integer> getRecordExecIds() {
        return recordExecIds;
    }

    /**
     * Returns the live list; callers that edit it should also keep the matching recordExecIds
     * entry in step.
     */
    public ArrayList<Integer> getRecordSpeeds() {
        return recordSpeeds;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getSchool() {
        return school;
    }

    public String getSignature() {
        return signature;
    }

    public int getSpeed() {
        return speed;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return 用户的令牌
     */
    public String getToken() {
        return mToken;
    }

    /**
     * @return 用户的uid
     */
    public String getUserId() {
        // "-1" until setUserId or setUidAndUsername is called.
        return mUid;
    }

    /**
     * @return 平台名加uid
     */
    public String getUserName() {
        // After setUidAndUsername this is the platform name followed by the uid, such as "qq" +
        // "123" giving "qq123".
        return mUserName;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public int getzCodeVerified() {
        return zCodeVerified;
    }

    /**
     * 判断是否仍然有效(未到过期时间)
     */
    public boolean isSessionValid() {
        //过期时间为0，表示不会过期
        return mExpiresIn == 0 ||
                System.currentTimeMillis() < mExpiresIn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollectorTotal(int collectorTotal) {
        this.collectorTotal = collectorTotal;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExecDate(String execDate) {
        this.execDate = execDate;
    }

    /**
     * 真正的过期时间expiresIn=system.时间+expiresIn
     *
     * @param expiresIn
     */
    public void setExpiresIn(long expiresIn) {
        // Stored exactly as given: pass an absolute millisecond time, or 0 for "never expires".
        mExpiresIn = expiresIn;
    }

    /**
     * @param expiresIn 有效时间，单位秒
     */
    public void setExpiresIn(String expiresIn) {
        // Converts a lifetime in seconds to an absolute deadline. Example: "7200" at now =
        // 1,000,000 ms gives 1,000,000 + 7,200,000 = 8,200,000. Null leaves the old value
        // unchanged, and a non-numeric string throws NumberFormatException from Long.valueOf. "0"
        // sets the deadline to now, so the session counts as expired rather than never expiring.
        if (expiresIn != null) {
            setExpiresIn(System.currentTimeMillis() + Long.valueOf(expiresIn).longValue() * 1000L);
        }
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public void setFanTargetTotal(int fanTargetTotal) {
        this.fanTargetTotal = fanTargetTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImagUrl(String mHeadImgUrl) {
        this.mHeadImgUrl = mHeadImgUrl;
    }

    /**
     * Null clears the image. Any other bitmap is stored as JPEG bytes, so transparency is lost and
     * a later decode returns a JPEG image.
     */
    public void setHeadImg(Bitmap bitmap) {
        if (bitmap == null) {
            this.mHeadImg = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality, and JPEG compression is still lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The finally block stores the bytes even when flush or close throws.
            // ByteArrayOutputStream keeps its buffer after close, so toByteArray still works here.
            // The byte[] argument selects the private overload.
            setHeadImg(out.toByteArray());
        }
    }

    public void setIconExt(String iconExt) {
        this.iconExt = iconExt;
    }

    public void setIcon_upload_date(String icon_upload_date) {
        this.icon_upload_date = icon_upload_date;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLattestGameExecId(int lattestGameExecId) {
        this.lattestGameExecId = lattestGameExecId;
    }

    public void setLattestStandardGameId(int lattestStandardGameId) {
        this.lattestStandardGameId = lattestStandardGameId;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRecordExecIds(ArrayList<Integer> recordExecIds) {
        this.recordExecIds = recordExecIds;
    }

    public void setRecordSpeeds(ArrayList<Integer> recordSpeeds) {
        this.recordSpeeds = recordSpeeds;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置令牌，同时作为密码
     *
     * @param mToken
     * @param nowExpiresIn 有效时间，单位秒
     */
    public void setToken(String mToken, String nowExpiresIn) {
        // The token is stored as both password and token. The lifetime is read as seconds and
        // turned into an absolute deadline through setExpiresIn(String).
        this.mPassword = mToken;
        this.mToken = mToken;
        setExpiresIn(nowExpiresIn);
    }

    /**
     * 设置令牌，同时作为密码
     *
     * @param mToken
     * @param expiresIn 过期的时间点
     */
    public void setToken(String mToken, long expiresIn) {
        // Like the overload above, but expiresIn is already an absolute millisecond time and is
        // stored unchanged.
        this.mPassword = mToken;
        this.mToken = mToken;
        setExpiresIn(expiresIn);
    }

    /**
     * Example: uid "123" and username "sina" give mUid "123", mUserName "sina123" and qqOrsina
     * "sina". The argument named username is really the platform label.
     */
    public void setUidAndUsername(String uid, String username) {
        mUid = uid;
        mUserName = username + mUid;
        qqOrsina = username;
    }

    public void setUserId(String userId) {
        mUid = userId;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    /**
     * 从userAtribute中取得对应的信息，另外的信息（userinfo独有的）保持不
     * 变，这部分信息对应userinfo中1:1存储的信息
     *
     * @param userAtribute
     */
    public void setValueFromUserAtribute(UserAtribute userAtribute) {
        // Every value is copied as returned, even when null or empty, so blank attributes replace
        // existing ones. Address is taken from getLocation. Token, uid, expiry, head image, title,
        // counters and game fields are left untouched.
        setUserName(userAtribute.getName());
        setPassword(userAtribute.getPassword());
        setNickName(userAtribute.getNick_name());
        setGender(userAtribute.getGender());
        setProvince(userAtribute.getProvince());
        setCity(userAtribute.getCity());
        setDistrict(userAtribute.getDistrict());
        setAddress(userAtribute.getLocation());
        setSignature(userAtribute.getSignature());
        setBirthday(userAtribute.getBirthday());
        setEmail(userAtribute.getEmail());
        setSchool(userAtribute.getSchool());
        setFaculty(userAtribute.getFaculty());
        setOrganization(userAtribute.getOrganization());
        setDepartment(userAtribute.getDepartment());
        setIconExt(userAtribute.getIcon_ext());
        setPlatform(userAtribute.getPlatform());
        setWeibo(userAtribute.getWeibo());
        setWechat(userAtribute.getWechat());
        setQq(userAtribute.getQQ());

    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setzCodeVerified(int zCodeVerified) {
        this.zCodeVerified = zCodeVerified;
    }


    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format. Each call must match, position by position,
        // a read in CREATOR.createFromParcel, and a field added to one side must be added to the
        // other at the same place.
        dest.writeString(mUserName);//用户名称
        dest.writeString(mNickName);
        dest.writeString(mPassword);//用户密码
        // A null array is written with a -1 length, so createByteArray on the reading side returns
        // null again.
        dest.writeByteArray(mHeadImg);//头像缓存
        dest.writeString(mHeadImgUrl);//头像路径
        dest.writeString(mUid);//用户id
        dest.writeString(qqOrsina);
        dest.writeString(mToken);
        dest.writeLong(mExpiresIn);//过期时间

        dest.writeString(email);
        dest.writeInt(loginTimes);
        dest.writeString(lastLoginDate);
        dest.writeString(registerDate);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(title);
        dest.writeString(birthday);
        dest.writeString(gender);
        dest.writeString(school);
        dest.writeString(faculty);
        dest.writeString(organization);
        dest.writeString(department);
        dest.writeString(signature);
        dest.writeString(qq);
        dest.writeString(wechat);
        dest.writeString(weibo);
        dest.writeInt(fansTotal);//该ATAT用户的粉丝数
        dest.writeInt(fanTargetTotal);//该ATTA用户关注的好友数
        dest.writeString(platform);
        dest.writeString(iconExt);
        dest.writeInt(zCodeVerified);

        dest.writeInt(lattestStandardGameId);
        dest.writeInt(lattestGameExecId);
        dest.writeString(execDate);
        dest.writeInt(speed);
        // The two lists are written speeds first, then exec ids; the reader uses the same order.
        dest.writeList(recordSpeeds);
        dest.writeList(recordExecIds);
        dest.writeString(icon_upload_date);


    }

    /**
     * Each record starts from the constructor's defaults and then has every parceled field
     * overwritten. Anything not in the Parcel, such as collectorTotal, keeps its default.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            UserInfo info = new UserInfo();
            info.mUserName = source.readString();
            info.mNickName = source.readString();
            info.mPassword = source.readString();
            info.mHeadImg = source.createByteArray();
            info.mHeadImgUrl = source.readString();
            info.mUid = source.readString();
            info.qqOrsina = source.readString();
            info.mToken = source.readString();
            info.mExpiresIn = source.readLong();


            info.email = source.readString();
            info.loginTimes = source.readInt();
            info.lastLoginDate = source.readString();
            info.registerDate = source.readString();
            info.province = source.readString();
            info.city = source.readString();
            info.district = source.readString();
            info.address = source.readString();
            info.title = source.readString();
            info.birthday = source.readString();
            info.gender = source.readString();
            info.school = source.readString();
            info.faculty = source.readString();
            info.organization = source.readString();
            info.department = source.readString();
            info.signature = source.readString();
            info.qq = source.readString();
            info.wechat = source.readString();
            info.weibo = source.readString();
            info.fansTotal = source.readInt();//该ATAT用户的粉丝数
            info.fanTargetTotal = source.readInt();//该ATTA用户关注的好友数
            info.platform = source.readString();
            info.iconExt = source.readString();
            info.zCodeVerified = source.readInt();
            info.lattestStandardGameId = source.readInt();
            info.lattestGameExecId = source.readInt();
            info.execDate = source.readString();
            info.speed = source.readInt();
            // readList appends, so drop the constructor's default entries first
            info.recordSpeeds.clear();
            info.recordExecIds.clear();
            // The reads follow writeToParcel: speeds first, then exec ids, into the lists cleared
            // just above.
            source.readList(info.recordSpeeds, ClassLoader.getSystemClassLoader());
            source.readList(info.recordExecIds, ClassLoader.getSystemClassLoader());
            info.icon_upload_date = source.readString();

            return info;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return null;
        }


    };

    /**
     * Private; it is reached only through setStrs case 3 in copyValueFromOlder.
     */
    private void setBelogingTo(String qqOrSina) {
        this.qqOrsina = qqOrSina;
    }

    private void settoken(String token) {
        mToken = token;
    }

    /**
     * Unlike the two-argument forms, this changes only the token, leaving password and expiry as
     * they were.
     */
    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    /**
     * Any non-null drawable must be a BitmapDrawable; other Drawable types throw
     * ClassCastException at the cast. The bitmap is then compressed to JPEG by setHeadImg(Bitmap).
     */
    public void setHeadImg(Drawable drawable) {
        if (drawable == null) {
            this.mHeadImg = null;
        } else {
            setHeadImg(((BitmapDrawable) drawable).getBitmap());
        }
    }

    /**
     * Stores the reference as given, with no copy and no decode check.
     */
    private void setHeadImg(byte[] byteArray) {
        this.mHeadImg = byteArray;
    }

    /**
     * 用于从缓存或默认图片获取bitmap作为头像,可能报空指针，要小心
     *
     * @param id         图片的id
     * @param ownerAtcty
     */
    public void setHeadImg(int id, Context ownerAtcty) {
        // A null context or negative id clears the image. Otherwise the resource is loaded as a
        // drawable and stored through setHeadImg(Drawable), so an id that names no resource throws
        // from getDrawable, and a non-bitmap resource fails at that method's cast.
        if (ownerAtcty == null || id < 0) {
            this.mHeadImg = null;
        } else {
            setHeadImg(ownerAtcty.getResources().
                    getDrawable(id));
        }
    }
}
