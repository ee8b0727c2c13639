/*
 * Steps an EncodeRuleDialog through its rule images. Each click increments dialog.page: page 1
 * loads encode_rule2 and page 2 loads encode_rule3 into dialog.imageView with Glide. Any later
 * page dismisses the dialog and calls dismissListener if one is set.
 */
package com.dalvaro.memoryrace.encode.ui.dialog;

import android.view.View;

import com.dalvaro.memoryrace.R;
import com.bumptech.glide.Glide;

class ImageClickListener implements View.OnClickListener {

    final EncodeRuleDialog dialog;

    ImageClickListener(EncodeRuleDialog ruleDialog) {
        dialog = ruleDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.page ++;
        if(dialog.page == 1) {
            Glide.with(dialog.getContext()).load(R.drawable.encode_rule2).into(dialog.imageView);
        }else if(dialog.page == 2) {
            Glide.with(dialog.getContext()).load(R.drawable.encode_rule3).into(dialog.imageView);
        }else {
            dialog.dismiss();

            if(dialog.dismissListener != null) {
                dialog.dismissListener.onDismiss();
            }
        }
    }
}
