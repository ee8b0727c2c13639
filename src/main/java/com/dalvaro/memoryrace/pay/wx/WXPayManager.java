package com.dalvaro.memoryrace.pay.wx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.pay.wx.bean.OrederSendInfo;
import com.dalvaro.memoryrace.pay.wx.bean.PrepayIdInfo;
import com.dalvaro.memoryrace.pay.wx.net.XMLHttpUrlConnection;
import com.dalvaro.memoryrace.pay.wx.util.WXpayUtils;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 微信支付的简单管理类
 */

public class WXPayManager {

    private Context context;

    public WXPayManager(Context context) {
        this.context = context;
    }

    public interface WXPayListener {
        void onCreatePayId(boolean success, PrepayIdInfo info);
    }

    public void createPayIdAsync(final int total_fee, final WXPayListener wxPayListener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Date date = new Date();
                SimpleDateFormat formatTimeStr = new SimpleDateFormat("yyyyMMddHHmmss");
                String timestamp = formatTimeStr.format(date);
                String app_id = "WX_APP_ID_PLACEHOLDER";
                String mch_id = "MCH_ID_PLACEHOLDER";
                String nonce_str = WXpayUtils.genNonceStr();
                String body = context.getString(R.string.app_name);

                String spbill_create_ip = "127.0.0.1";
                String notify_url = "www.baidu.com";
                String trade_type = "APP";

                OrederSendInfo orederSend = new OrederSendInfo(app_id, mch_id, nonce_str, body, timestamp, total_fee + "", spbill_create_ip, notify_url, trade_type);

                // 生成签名
                String sign = WXpayUtils.genSign(context, orederSend).toUpperCase();
                orederSend.setSign(sign);

                XStream xStream = new XStream();
                xStream.alias("xml", OrederSendInfo.class);
                String orderId_xml = xStream.toXML(orederSend);
                orderId_xml = orderId_xml.replaceAll("__", "_");

                // 下订单，获取开放平台的prepayId
                String prepayId_xml = XMLHttpUrlConnection.httpXML("https://api.mch.weixin.qq.com/pay/unifiedorder", orderId_xml);
                if(prepayId_xml!=null&&prepayId_xml.length()>0){
                    prepayId_xml = prepayId_xml.replaceAll("<!\\[CDATA\\[", "");
                    prepayId_xml = prepayId_xml.replaceAll("]]>", "");
                    XStream xStream2 = new XStream();
                    xStream2.addPermission(NoTypePermission.NONE);
                    xStream2.addPermission(NullPermission.NULL);
                    xStream2.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream2.allowTypes(new Class[]{PrepayIdInfo.class, String.class});
                    xStream2.processAnnotations(PrepayIdInfo.class);
                    final PrepayIdInfo getResp2 = (PrepayIdInfo) xStream2.fromXML(prepayId_xml);
                    if(wxPayListener!=null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                wxPayListener.onCreatePayId(true,getResp2);
                            }
                        });

                    }
                }else{
                    if(wxPayListener!=null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                wxPayListener.onCreatePayId(false,null);
                            }
                        });

                    }
                }
            }
        }).start();
    }

    public void openWXPay(PrepayIdInfo getResp) {
        if (getResp != null) {
            WXpayUtils.Pay(context, getResp.getPrepay_id());
        }
    }

}
