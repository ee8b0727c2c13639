/*
 * Callback for the submit request: both outcomes dismiss the loading dialog first; success shows a
 * toast and closes the screen after a delay, failure shows an error toast and leaves the screen
 * open.
 */
package com.dalvaro.memoryrace.setting.activity;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.FansTargetInfo;
import com.dalvaro.netlibrary.upload.ToastUtil;

import java.util.ArrayList;

class ComplanitResponseListener implements SoapRequest.RequestListener<ArrayList<FansTargetInfo>>{
    final ComplanitActivity activity;

    ComplanitResponseListener(ComplanitActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(ArrayList<FansTargetInfo> response) {
        activity.dismissDialogs();
        ToastUtil.showSuccessRes(R.string.c_suggest_send_tip);
        // The finish is posted on a view with a 1000 ms delay rather than run at once.
        activity.backButton.postDelayed(new ActivityFinisher(this), 1000L);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissDialogs();
        ToastUtil.showErrorRes(R.string.c_exercise_upload_failure);
    }
}
