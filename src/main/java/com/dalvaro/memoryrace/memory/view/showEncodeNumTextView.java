/*
 * Draws its text one character at a time with fixed advances: the character 汉 and 'a' use widths
 * cached by initPaint, each digit is centred in a cell as wide as 汉, and any other character is
 * measured as it is drawn. setText stores the text and posts InvalidateRunnable, which runs
 * initPaint and then invalidates; until that first run, paint is null and nothing is drawn.
 */
package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class showEncodeNumTextView extends AppCompatTextView {
    private CharSequence text;
    private float hanWidth = 0;
    private float digitWidth = 0;
    private float letterWidth = 0;
    private float digitGap = 0;
    private int baseline;
    private Paint paint = null;
    private float scaleX = 0;
    public showEncodeNumTextView(Context context) {
        super(context);
    }

    public showEncodeNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the CharSequence last passed to setText, or "" after setText(null), as TextView does.
     */
    @Override
    public CharSequence getText() {
        return this.text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.paint == null)
            return;

        float x = this.getPaddingLeft();
        for (int i = 0; i < this.text.length(); i++) {
            char c = this.text.charAt(i);
            if (c == '汉' ) {
                canvas.drawText(String.valueOf(c), x, baseline, this.paint);
                x += this.hanWidth;
            } else if (c == 'a' ) {
                canvas.drawText(String.valueOf(c), x, baseline, this.paint);
                x += this.letterWidth;
            } else if (Character.isDigit(c)) {
                // Centring a digit: hanWidth 40 and digitWidth 20 give a gap of 10, so the digit
                // is drawn 10 in and the cell advances 40.
                x += this.digitGap;
                canvas.drawText(String.valueOf(c), x, baseline, this.paint);
                x += this.digitWidth;
                x += this.digitGap;
            } else {
                canvas.drawText(String.valueOf(c), x, baseline, this.paint);
                x += this.getPaint().measureText(String.valueOf(c));
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text == null ? "" : text;
        super.setText(text, type);
        // Posted instead of run now; initPaint reads getHeight, so the baseline uses the height at
        // the time the message runs.
        this.post(new InvalidateRunnable(this));
    }

    final void initPaint() {
        this.paint = this.getPaint();
        this.paint.setARGB(0xff, 0xff, 0xff, 0xff);
        this.hanWidth = this.paint.measureText("汉");
        this.digitWidth = this.paint.measureText("7");
        this.letterWidth = this.paint.measureText("a");
        this.digitGap = (this.hanWidth - this.digitWidth) / 2;

        Paint.FontMetricsInt fm = this.paint.getFontMetricsInt();
        this.scaleX = this.paint.getTextScaleX();
        // Centres the text vertically: top -20, bottom 5 and height 60 give 12 - 5 + 30 = 37.
        this.baseline = (fm.bottom - fm.top) / 2 - fm.bottom + this.getHeight() / 2;
    }
}
