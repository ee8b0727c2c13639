/*
 * Receives the result of creating a WeChat Pay prepay id for the result screen and either opens
 * payment or reports the failure.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.pay.wx.WXPayManager;
import com.dalvaro.memoryrace.pay.wx.bean.PrepayIdInfo;
import com.dalvaro.netlibrary.upload.ToastUtil;

class WxPayListener implements WXPayManager.WXPayListener {
    final MemoryVerifyResultActivity activity;

    WxPayListener(MemoryVerifyResultActivity memoryVerifyResultActivity) {
        activity = memoryVerifyResultActivity;
    }

    @Override
    public void onCreatePayId(boolean z, PrepayIdInfo prepayIdInfo) {
        // A failed request and missing prepay info are handled the same way: dialogs close and an
        // error toast is shown.
        if (!z || prepayIdInfo == null) {
            activity.dismissDialogs();
            ToastUtil.showErrorRes(2131755487);
            return;
        }
        activity.payManager.openWXPay(prepayIdInfo);
        activity.dismissDialogs();
    }
}
