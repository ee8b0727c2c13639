/*
 * Maps the unified order reply onto fields whose names must match its element names. Only
 * prepay_id is read back out, through its getter.
 */
package com.dalvaro.memoryrace.pay.wx.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * WeChat Pay's unifiedorder reply, read from its <xml> by XStream.
 */
@XStreamAlias("xml")
public class PrepayIdInfo {
    private String return_code;
    private String return_msg;
    private String appid;
    private String mch_id;
    private String nonce_str;
    private String sign;
    private String result_code;
    private String prepay_id;
    private String trade_type;

    public String getPrepay_id() {
        return prepay_id;
    }
}
