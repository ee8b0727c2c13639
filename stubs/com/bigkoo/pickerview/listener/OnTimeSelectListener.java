package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

// Stand-in for bigkoo pickerview's OnTimeSelectListener: hears the date confirmed in a TimePickerView.
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
