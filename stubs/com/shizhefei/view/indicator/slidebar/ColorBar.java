package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// Stand-in for shizhefei's ColorBar: a solid bar an indicator draws under its selected tab.
public class ColorBar {

    private final Paint paint = new Paint();
    private final int height;
    /** 0: as wide as the tab. */
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Draws the bar centred under a tab spanning left..right, resting on bottom. */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int w = width > 0 ? Math.min(width, right - left) : right - left;
        int l = (left + right - w) / 2;
        canvas.drawRect(l, bottom - height, l + w, bottom, paint);
    }
}
