package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's share SDK platform list: the platforms that the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
