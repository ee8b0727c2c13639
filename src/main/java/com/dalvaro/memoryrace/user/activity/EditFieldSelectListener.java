package com.dalvaro.memoryrace.user.activity;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.WheelPicker;

class EditFieldSelectListener implements WheelPicker.WheelPickerListener {

    final EditUserInfoDetailActivity activity;

    EditFieldSelectListener(EditUserInfoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm(int position, String text) {
        // pickedViewId says which row opened the wheel: gender fills gender, faculty fills faculty.
        // Any other id discards the choice.
        if (activity.pickedViewId == R.id.gender_layout) activity.genderView.setText(text);
        else if (activity.pickedViewId == R.id.current_faculty_layout) activity.facultyView.setText(text);
    }

    @Override
    public void onCancel() {}
}
