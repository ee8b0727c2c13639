/*
 * Dims an activity's window by adding a translucent black drawable to the root view's overlay, and
 * undims it by clearing that overlay. Both steps do nothing below API 18 (JELLY_BEAN_MR2), and the
 * context passed in must be an Activity because it is cast.
 */
package com.dalvaro.memoryrace.area.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;

public class DimOverlayHelper {
    // A value of 1 removes the overlay; any other value dims the window by that amount.
    public static void dimBackground(Context context, float dimAmount) {
        if (dimAmount == 1f) {
            removeDimOverlay((Activity) context);
        } else {
            addDimOverlay((Activity) context, dimAmount);
        }
    }

    /**
     * Alpha maps 0..1 to 0..255 and is truncated, so 0.5 gives (int) 127.5 = 127.
     */
    private static void addDimOverlay(Activity context, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroup parentRoot = (ViewGroup) context.getWindow().getDecorView().getRootView();
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            // The bounds are the root size at call time, so a layout that has not been measured
            // yet gives a zero-sized, invisible dim.
            dim.setBounds(0, 0, parentRoot.getWidth(), parentRoot.getHeight());
            dim.setAlpha((int) (255 * alpha));
            parentRoot.getOverlay().add(dim);
        }
    }

    private static void removeDimOverlay(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroup parentRoot = (ViewGroup) context.getWindow().getDecorView().getRootView();
            // Clearing removes every drawable in the root overlay, not only the one added for
            // dimming.
            parentRoot.getOverlay().clear();
        }
    }
}
