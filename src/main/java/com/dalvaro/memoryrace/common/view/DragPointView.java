/*
 * Text view styled in code as a round badge, with no XML attributes needed.
 */
package com.dalvaro.memoryrace.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small round count badge: white text on a red dot.
 */
public class DragPointView extends AppCompatTextView {

    public DragPointView(Context context) {
        // Chains to the attribute constructor with no attributes.
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // Opaque red in ARGB; the oval fills the view's bounds, so square sizes give a circle.
        dot.setColor(0xFFE53935);
        setBackground(dot);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }
}
