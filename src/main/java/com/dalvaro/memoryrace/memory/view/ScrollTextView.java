/*
 * Draws a digit string on one line, with the characters before curPosition in an enlarged
 * highlight paint and the rest in the view's white paint, and slides the text sideways when the
 * position changes. setCurPosition measures the new prefix and calls startScroll, which sets a
 * distance and a step that onDraw uses up frame by frame until the target is reached; startX then
 * absorbs the shift, and the listener gets onScroll(true).
 */
package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollTextView extends AppCompatTextView {

    public interface ScrollListener {
        void onScroll(boolean isScrollEnd);
    }

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Paint textPaint = null;			//画笔
    private Paint highlightPaint = null;    //当前选中的高亮画笔
    private float startX = 0;
    private float baseY = 0;
    private float charStep = 0;
    private float targetDistance = 0;
    private float scrolledDistance = 0;
    private int curPosition;
    private float prefixWidth;       //当前字符前的字符宽度
    private String numText = "";
    private float textWidth = 0;

    private boolean scrolling = false;
    private int scrollDirection = 0;    //0向左，1向右

    private ScrollListener scrollCb;

    //计算字符的平均宽度
    private float getCharacterWidth() {
        // textWidth is measured with textPaint, so this is the average width in the normal paint,
        // not in the larger highlight one.
        return this.textWidth / this.numText.length();
    }

    private void startScroll(int direction, int offset) {
        this.scrolledDistance = 0;
        this.charStep = this.getCharacterWidth() / 4;    //每次移动1/4字符宽度
        // The target is the highlight-paint width of the string's first offset characters; moving
        // from position 2 to 5 measures characters 0 to 2.
        this.targetDistance = this.highlightPaint.measureText(this.numText, 0, offset);

        this.scrolling = true;
        this.scrollDirection = direction;
        this.invalidate();
    }

    public void setNumText(String text, float x) {
        this.numText = text;
        this.textWidth = this.textPaint.measureText(this.numText);
        // x is added after the left padding; ArrowScrollTask passes half the view width.
        // curPosition and prefixWidth are left as they were.
        this.startX = this.getPaddingLeft() + x;
        this.baseY = this.getTextSize() + this.getPaddingTop();
        this.scrolling = false;
        this.invalidate();
    }

    public int getCurPosition() {
        return curPosition;
    }

    public String getNumText() {
        return numText;
    }

    public float getPositionX() {
        // Matches the drawn split point only while no scroll runs, since startX takes the scrolled
        // distance only on the final frame.
        return this.startX + this.prefixWidth;
    }

    public ScrollListener getScrollCb() {
        return scrollCb;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!this.scrolling) {
            canvas.drawText(this.numText, 0, this.curPosition, this.startX, this.baseY, this.highlightPaint);
            canvas.drawText(this.numText,this.curPosition, this.numText.length(), this.startX + this.prefixWidth, this.baseY, this.textPaint);
        } else {
            // Example: a 10-character text 200 wide gives a charStep of 5, so a 66-wide target
            // takes 14 frames, the last clamped from 70 to 66.
            this.scrolledDistance += this.charStep;
            if (this.scrolledDistance >= this.targetDistance) {
                this.scrolledDistance = this.targetDistance;
                this.scrolling = false;
            }

            if (this.scrollDirection == 0) {  //left
                canvas.drawText(this.numText, 0, this.curPosition, this.startX - this.scrolledDistance, this.baseY, this.highlightPaint);
                canvas.drawText(this.numText,this.curPosition, this.numText.length(), this.startX - this.scrolledDistance + this.prefixWidth, this.baseY, this.textPaint);
                // The shift is folded into startX only on the last frame, so the next still-branch
                // draw keeps the text where the scroll left it.
                if (!this.scrolling)
                    this.startX -= this.scrolledDistance;
            } else {
                canvas.drawText(this.numText, 0, this.curPosition, this.startX + this.scrolledDistance, this.baseY, this.highlightPaint);
                canvas.drawText(this.numText,this.curPosition, this.numText.length(), this.startX + this.scrolledDistance + this.prefixWidth, this.baseY, this.textPaint);
                if (!this.scrolling)
                    this.startX += this.scrolledDistance;
            }
            if (!this.scrolling && this.scrollCb != null) {
                this.scrollCb.onScroll(true);
            }
            // Runs on every scrolling frame, the last included, so one more frame redraws the
            // settled text.
            invalidate();   //继续绘制
        }
    }

    public void setCurPosition(int curPosition) {
        // prefixWidth is updated before the scroll and curPosition right after it, so the sliding
        // frames already split the text at the new position.
        this.prefixWidth = this.highlightPaint.measureText(this.numText, 0, curPosition);
        // Moving forward slides the text left and moving back slides it right; an unchanged
        // position starts neither a scroll nor a redraw.
        if (curPosition > this.curPosition)
            this.startScroll(0, curPosition - this.curPosition);
        else if (curPosition < this.curPosition)
            this.startScroll(1, this.curPosition - curPosition);
        this.curPosition = curPosition;
    }

    public void setScrollCb(ScrollListener scrollCb) {
        this.scrollCb = scrollCb;
    }

    private void init() {
        this.textPaint = this.getPaint();
        this.textPaint.setARGB(255, 255, 255, 255);
        this.numText = this.getText().toString();
        this.textWidth = this.textPaint.measureText(this.numText);
        this.startX = this.getPaddingLeft();
        this.baseY = this.getTextSize() + this.getPaddingTop();
        this.scrolling = false;

        // The copy is taken after white is set, then grows to 1.1 times the size and takes its own
        // colour.
        this.highlightPaint = new Paint(this.textPaint);
        this.highlightPaint.setTextSize(this.highlightPaint.getTextSize() * 1.1f);
        this.highlightPaint.setColor(Color.parseColor("#CC9966"));
    }

    /**
     * No invalidate here, so the appended text appears on the next redraw.
     */
    public void appendNumText(String text) {
        this.numText += text;
        this.textWidth = this.textPaint.measureText(numText);
    }
}
