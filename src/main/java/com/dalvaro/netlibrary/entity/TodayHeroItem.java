/*
 * Holds one hero list entry for display: sport icon id and name, the user's name, head image
 * address, score and id, a title, comment and like totals, an upload date, icon fields, and the
 * entry's position in the list. Everything is plain mutable state behind paired getters and
 * setters, with no checks or conversions.
 */
package com.dalvaro.netlibrary.entity;

public class TodayHeroItem {
    private int sportsIconId;//运动图标id
    private String sportsName;//运动名称
    private String heroName;//英雄榜用户姓名
    private String headUrl;//英雄榜用户头像地址
    /**
     * The score and both totals are strings, so any arithmetic or numeric sort needs parsing
     * first. Compared as text, "10" sorts before "9".
     */
    private String heroScore;//英雄榜用户成绩
    private String title;//标题
    private String comment_total;//评论总数
    private String like_total;//赞总数
    private String uid;//英雄榜用户id
    private String uploadDate;//最后更新时间
    private String icon_ext;
    private String icon_upload_date;

    /**
     * pos is 0 until set, which is the same value as the first list position. An unset item
     * therefore looks like the first entry.
     */
    private int pos;// 所在英雄榜列表的位置

    public String getComment_total() {
        return comment_total;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroScore() {
        return heroScore;
    }

    public String getIcon_ext() {
        return icon_ext;
    }

    public String getIcon_upload_date() {
        return icon_upload_date;
    }

    public String getLike_total() {
        return like_total;
    }

    public int getPos() {
        return pos;
    }

    public int getSportsIconId() {
        return sportsIconId;
    }

    public String getSportsName() {
        return sportsName;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setComment_total(String comment_total) {
        this.comment_total = comment_total;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setHeroScore(String heroScore) {
        this.heroScore = heroScore;
    }

    public void setIcon_ext(String icon_ext) {
        this.icon_ext = icon_ext;
    }

    public void setIcon_upload_date(String icon_upload_date) {
        this.icon_upload_date = icon_upload_date;
    }

    public void setLike_total(String like_total) {
        this.like_total = like_total;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSportsIconId(int sportsIconId) {
        this.sportsIconId = sportsIconId;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }
}
