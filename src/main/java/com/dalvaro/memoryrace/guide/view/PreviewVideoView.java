/*
 * Video view whose measured height comes from the offered width alone, so the player keeps one
 * fixed tall ratio whatever the video or parent height.
 */
package com.dalvaro.memoryrace.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class PreviewVideoView extends VideoView {

    public PreviewVideoView(Context context) {
        super(context);
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height spec is ignored. For example, a width of 1080 gives 1080 / 0.56 = 1928.57, which
     * the int cast cuts to 1928.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按宽度 / 0.56 的固定比例计算
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width / 0.56F));
    }
}
