package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EncodeNumErrorTextView extends AppCompatTextView {
    public EncodeNumErrorTextView(Context context) {
        super(context);
        initPaint();
    }

    private int textY;

    private TextPaint paint;

    /**
     * Text is painted white. The baseline formula centres the text on getHeight()/2, which is
     * still 0 when called from a constructor, so onSizeChanged calls it again. For example, top
     * -30 and bottom 8 give 38/2 - 8 = 11 in a constructor, and 31 in a view 40 high.
     */
    private void initPaint()
    {
        paint = getPaint();
        paint.setARGB(255, 255, 255, 255);//set color

        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        textY = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom + getHeight() / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPaint();
    }

    public interface ErrorListener{

    }
    private float offsetX = 0;
    private ErrorListener listener;

    public ErrorListener getOnListener() {
        return listener;
    }

    /**
     * Replaces TextView drawing entirely: the text is drawn as one line at offsetX plus left
     * padding, with no gravity or wrapping.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(paint == null) return;
        float x = offsetX + getPaddingLeft();
        canvas.drawText(
                getText(), // 绘制的文本
                0, // 起始位置
                getText().length(), // 结束位置
                x, // 绘制的 x 坐标
                textY, // 绘制的 y 坐标
                paint//TextPaint 类型的画笔
        );
    }

    public void setOnListener(ErrorListener onErrorLisener) {
        this.listener = onErrorLisener;
    }


    public EncodeNumErrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
}
