/*
 * Holds the unified order request. The fields are named exactly as WeChat's element names, because
 * both XStream and WXpayUtils.genSign use the field names as keys.
 */
package com.dalvaro.memoryrace.pay.wx.bean;

/**
 * The order sent to WeChat Pay's unifiedorder; XStream writes each field as an element of <xml>.
 */
public class OrederSendInfo {
    private String appid;
    private String mch_id;
    private String nonce_str;
    private String body;
    private String out_trade_no;
    private String total_fee;
    private String spbill_create_ip;
    private String notify_url;
    private String trade_type;
    /**
     * Left out of the constructor because genSign skips this field and its result is set here
     * afterwards. The order is therefore: construct, genSign, setSign.
     */
    private String sign;

    public OrederSendInfo(String appid, String mch_id, String nonce_str, String body, String out_trade_no,
                          String total_fee, String spbill_create_ip, String notify_url, String trade_type) {
        this.appid = appid;
        this.mch_id = mch_id;
        this.nonce_str = nonce_str;
        this.body = body;
        this.out_trade_no = out_trade_no;
        this.total_fee = total_fee;
        this.spbill_create_ip = spbill_create_ip;
        this.notify_url = notify_url;
        this.trade_type = trade_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
