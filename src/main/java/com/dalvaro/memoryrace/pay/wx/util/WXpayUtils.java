/*
 * Builds the MD5 signatures that WeChat Pay checks and sends the final payment request. genSign
 * reads an order object's fields by reflection into a sorted map, and Pay builds its own map from
 * the PayReq values. Both maps go through sign and md5, so the two signatures share one path for
 * key ordering and hashing.
 */
package com.dalvaro.memoryrace.pay.wx.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Signing and the hand-over to the WeChat app for WeChat Pay.
 */
public class WXpayUtils {

    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static final String MCH_ID = "MCH_ID_PLACEHOLDER";
    private static final String API_KEY = "API_KEY_PLACEHOLDER";

    /** 32 random hex characters. */
    public static String genNonceStr() {
        // Lowercase hex, always 32 characters because md5 pads to that width.
        return md5(String.valueOf(new Random().nextLong()) + System.nanoTime());
    }

    /**
     * WeChat Pay's signature: the non-empty fields other than sign, sorted by name, joined as
     * "k=v&k=v", followed by "&key=" and the API key, then MD5 in hex.
     */
    public static String genSign(Context context, Object info) {
        TreeMap<String, String> params = new TreeMap<>();
        try {
            // Only fields declared on the object's own class are read, not inherited ones. The
            // TreeMap orders them by name, so field declaration order never matters.
            for (Field field : info.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("sign")) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(info);
                if (value != null && value.toString().length() > 0) {
                    params.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // On failure, the signature covers only the fields read before it.
            e.printStackTrace();
        }
        return sign(params);
    }

    /** Opens the WeChat app to pay the order with this prepay id. */
    public static void Pay(Context context, String prepayId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = MCH_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        // Seconds, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        // Uppercased, unlike genSign's lowercase result. The keys here are WeChat's names, such as
        // noncestr, not the PayReq field names.
        req.sign = sign(params).toUpperCase();
        api.sendReq(req);
    }

    private static String sign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair ends with '&', so the key part follows directly. For example, appid=a and
            // body=b give appid=a&body=b&key= followed by the API key.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 reads the digest as unsigned. %032x restores the leading zeros that
            // BigInteger drops, so a digest that starts with 0x0f still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
