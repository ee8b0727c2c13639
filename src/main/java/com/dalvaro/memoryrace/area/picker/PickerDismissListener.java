package com.dalvaro.memoryrace.area.picker;

import android.widget.PopupWindow;

class PickerDismissListener implements PopupWindow.OnDismissListener {
    final CityPickerDialog owner;
    PickerDismissListener(CityPickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        // Gated on dimBackground, which the builder always leaves true, so in practice this runs on
        // every dismiss.
        if (owner.config.isDimBackground()) {
            DimOverlayHelper.dimBackground(owner.activity, 1.0F);
        }

    }
}
