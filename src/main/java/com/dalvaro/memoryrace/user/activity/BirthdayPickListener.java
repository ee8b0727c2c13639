/*
 * Receives the date chosen in the birthday time picker and writes it, formatted with the date
 * format the activity passes in, into the edit activity's birthday field.
 */
package com.dalvaro.memoryrace.user.activity;

import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayPickListener implements OnTimeSelectListener {

    final EditUserInfoDetailActivity activity;
    final SimpleDateFormat dateFormat;

    BirthdayPickListener(EditUserInfoDetailActivity activity, SimpleDateFormat dateFormat){
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        Log.e("test","===选日期====" + date.toString());
        // Only the formatted text is kept; the Date object itself is not stored on the activity.
        activity.birthdayView.setText(dateFormat.format(date));
    }
}
