package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's BallPulseFooter: a strip with three still balls, shown while loading more.
public class BallPulseFooter extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle spinnerStyle;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style only sizes these still balls here; SmartRefreshLayout animates the balls and
        // uses the style for how the footer moves with the pull.
        float radius = spinnerStyle == SpinnerStyle.Scale ? getHeight() / 8f
                : 4 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * radius * 3, cy, radius, paint);
        }
    }
}
