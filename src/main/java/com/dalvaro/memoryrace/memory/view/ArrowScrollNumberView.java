/*
 * Shows a scrolling number with a label that marks the cursor position. moveBy shifts the cursor,
 * pushes it to the ScrollTextView and rewrites the label. The ScrollTextView then calls onScroll,
 * and updateLabelPosition slides the label to the cursor's x position.
 */
package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvaro.memoryrace.R;

//箭头数字滚动视图
public class ArrowScrollNumberView extends LinearLayout implements ScrollTextView.ScrollListener
{
    /**
     * Zero-based cursor into the number text; it may go below 0 or past the end.
     */
    int curPos;
    ScrollTextView scrollText;
    TextView positionLabel;

    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int newPos) {
        curPos = newPos;
    }

    public void setNumberStr(String numberStr) {
        // Posted through scrollText's message queue, so the work runs later on the UI thread
        // instead of during this call.
        scrollText.post(new ArrowScrollTask(this,numberStr));
    }

    public ArrowScrollNumberView(Context context) {
        super(context);
        init(context);
    }

    public ArrowScrollNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArrowScrollNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Direction 0 moves forward and any other value moves back. The label is 1-based, so curPos 2
     * reads 第3位. The label is hidden outside 0..length-1: with text "1234" and curPos 3, moveBy(1,
     * 0) gives 4 and hides it.
     */
    public void moveBy(int step, int direction){
        if(direction == 0) {
            curPos  = curPos + step;
        }
        else {
            curPos  = curPos - step;
        }
        scrollText.setCurPosition(curPos);
        String position = "第" + (curPos + 1) + "位";
        positionLabel.setText(position);
        if(curPos < 0) {
            positionLabel.setVisibility(INVISIBLE);
        }
        else if(curPos > scrollText.getNumText().length() - 1) {
            positionLabel.setVisibility(INVISIBLE);
        }
        else {
            positionLabel.setVisibility(VISIBLE);
        }
    }

    public void appendScrollText(String appendStr) {
        scrollText.appendNumText(appendStr);
    }

    /**
     * Before the first layout the label's width is 0, so it is measured first. The label sits a
     * third of its width left of the cursor x, e.g. x 120 and width 60 give a margin of 100. The
     * params are reset only when the margin changes, so an unchanged position triggers no new
     * layout. The cast requires the label's parent to be a RelativeLayout.
     */
    final void updateLabelPosition() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)positionLabel.getLayoutParams();
        int labelWidth = positionLabel.getWidth();
        if(labelWidth == 0) {
            positionLabel.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            labelWidth = positionLabel.getMeasuredWidth();
        }
        int newLeftMargin = (int) scrollText.getPositionX() - labelWidth / 3;
        if(lp.leftMargin != newLeftMargin) {
            lp.leftMargin = newLeftMargin;//modify the left margin
            positionLabel.setLayoutParams(lp);
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_arrow_scroll, this);
        scrollText = findViewById(R.id.scroll_text);
        positionLabel = findViewById(R.id.text_position);
        scrollText.setScrollCb(this);
    }

    @Override
    public void onScroll(boolean move) {
        if(move) updateLabelPosition();
    }
}
