package com.dalvaro.memoryrace.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class PreviewVideoView extends VideoView {

    public PreviewVideoView(Context paramContext) {
        super(paramContext);
    }

    public PreviewVideoView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public PreviewVideoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * Height follows width alone and the parent's height constraint is ignored. Width 720 px gives
     * 720 / 0.56 = 1285.7, which truncates to 1285 px.
     */
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // 高度按宽度 / 0.56 的固定比例计算
        int i = MeasureSpec.getSize(paramInt1);
        setMeasuredDimension(i, (int) (i / 0.56F));
    }
}
