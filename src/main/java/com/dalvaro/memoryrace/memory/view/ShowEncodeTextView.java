/*
 * Groups EncodeItem strings into rows joined by a separator and draws them one character at a
 * time, colouring the selected item and, when numbers are shown, drawing an encode digit above
 * each character that has one. layoutLines rebuilds the rows on setDataList and on width changes,
 * onMeasure turns those rows into a height, and onDraw walks the same rows, wrapping inside an
 * item when a character would pass the right edge.
 */
package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.EncodeItem;

import java.util.ArrayList;
import java.util.List;

public class ShowEncodeTextView extends AppCompatTextView {
    public ShowEncodeTextView(Context context) {
        super(context);
        init();
    }

    public ShowEncodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowEncodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint textPaint;
    private Paint basePaint;
    private Paint numberPaint;
    private List<EncodeItem> dataList = new ArrayList<>();
    /**
     * -1 matches no item, since onDraw counts items from 0.
     */
    private int selectIndex = -1;
    private String separator = " - ";
    private List<List<EncodeItem>> lines = new ArrayList<>();
    private int contentWidth = 0;
    private boolean showNum;  //是否显示数字编码
    private int baseOffset;
    private int lineHeight;  //一行字符的高度

    private int normalColor;
    private int selectColor;
    private int numberColor;

    private void layoutLines() {
        //计算行
         this.lines.clear();
        //先分成单行数据
        this.contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (this.dataList != null && this.dataList.size() > 0) {
            List<EncodeItem> line = new ArrayList<>();
            this.lines.add(line);
            float x = 0.f;
            for (int j = 0; j < this.dataList.size(); j++) {
                EncodeItem item = this.dataList.get(j);
                // The separator is counted even for the last item of a row, though onDraw draws
                // none there.
                float width = this.textPaint.measureText(item.encodeStr + this.separator);
                int closeIndex = item.encodeStr.indexOf(")");
                int openIndex = item.encodeStr.indexOf("(");
                // For "ab(12)" the brackets sit at 2 and 5, a difference of 3, so the item gets a
                // row alone; "()" differs by 1, and a string with neither bracket gives -1 minus
                // -1 = 0, so both flow normally.
                if (closeIndex - openIndex > 1) {  //括号内有内容,单独成行
                    if (line.size() > 0) {
                        line = new ArrayList<>();
                        this.lines.add(line);
                    }
                    line.add(item);
                    // Setting x to the full width makes the next item fail the fit test and open a
                    // new row.
                    x = this.contentWidth;
                } else if (x + width > this.contentWidth && line.size() > 0) {  //横向超出，另放一行
                    line = new ArrayList<>();
                    this.lines.add(line);
                    line.add(item);
                    x = width;
                } else {
                    line.add(item);
                    x += width;
                }
            }
        }
        this.requestLayout();
    }

    protected void init() {
        this.textPaint = this.getPaint();
        this.textPaint.setARGB(255, 255, 255, 255);
        this.basePaint = new Paint(this.getPaint());
        // Read after the white is set, so normalColor is opaque white.
        this.normalColor = this.getPaint().getColor();
        this.selectColor = Color.parseColor("#F5CC3C");
        this.numberColor = this.getResources().getColor(R.color.encode_number_color);

        this.numberPaint = new Paint(this.getPaint());
        // Digits use two thirds of the text size, so 30 becomes 20.
        this.numberPaint.setTextSize(this.numberPaint.getTextSize() / 3 * 2);

        Paint.FontMetricsInt fm = this.textPaint.getFontMetricsInt();
        this.lineHeight = fm.bottom - fm.top;
        // baseOffset moves a row's vertical centre down to its baseline: top -20 and bottom 5 give
        // lineHeight 25 and baseOffset 12 - 5 = 7.
        baseOffset = (fm.bottom - fm.top) / 2 - fm.bottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Lines are grouped by width, which is known only once the view is laid out. The layout
        // request made during a layout pass is dropped, so it is made again after this pass.
        if (w != oldw) {
            this.layoutLines();
            this.post(this::requestLayout);
        }
    }

    public List<EncodeItem> getDataList() {
        return dataList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int baseLine = this.getPaddingTop() + lineHeight / 2 + this.baseOffset;
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            List<EncodeItem> line = lines.get(i);
            int baseX = this.getPaddingLeft();
            for (int j = 0; j < line.size(); j++) {
                // index counts items across all rows, following dataList order as selectIndex
                // does; the colour set here stays on the paints for the separator after the item.
                if (index == this.selectIndex) {
                    this.numberPaint.setColor(this.selectColor);
                    this.textPaint.setColor(this.selectColor);
                } else {
                    this.numberPaint.setColor(this.numberColor);
                    this.textPaint.setColor(this.normalColor);
                }
                EncodeItem item = line.get(j);
                for (int k = 0; k < item.encodeStr.length(); k++) {
                    float width = this.textPaint.measureText(item.encodeStr, k, k + 1);
                    // A character that would pass the content's right edge starts a new row, so one
                    // item can split across rows.
                    if (baseX + width > this.getPaddingLeft() + this.contentWidth) {
                        baseX = this.getPaddingLeft();
                        // With numbers shown, a row pair advances lineHeight plus half of it plus
                        // baseOffset, so 25 + 12 + 7 = 44; without them the advance is 25.
                        baseLine += this.showNum ? this.lineHeight + this.lineHeight / 2 + this.baseOffset : this.lineHeight;
                    }
                    if (this.showNum) {
                        int num = this.getEncodeNumAt(item, k);
                        if (num > -1)
                            canvas.drawText(num + "", baseX + width / 3, baseLine, this.numberPaint);
                        canvas.drawText(item.encodeStr, k, k + 1, baseX, baseLine + this.lineHeight / 2 + this.baseOffset, this.textPaint);
                    } else {
                        canvas.drawText(item.encodeStr, k, k + 1, baseX, baseLine, this.textPaint);
                    }

                    baseX += width;
                }
                if (j < line.size() - 1) { //不是最后一项，后面绘制分隔符
                    if (this.showNum)
                        canvas.drawText(this.separator, baseX, baseLine + lineHeight / 2 + this.baseOffset, this.textPaint);
                    else
                        canvas.drawText(this.separator, baseX, baseLine, this.textPaint);
                    baseX += this.textPaint.measureText(this.separator);
                }
                index++;
            }
            baseLine += this.showNum ? this.lineHeight + this.lineHeight / 2 + this.baseOffset : this.lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //检测每一行是否会超出宽度，如果是，行要累加
        int line = 0;
        // Counts extra rows for rows wider than the content: a row 450 wide in 200 of content adds
        // 2. While contentWidth is 0, none are added.
        for (int i = 0; i < this.lines.size(); i++) {
            List<EncodeItem> items = this.lines.get(i);
            String txt = "";
            for (int j = 0; j < items.size(); j++) {
                txt += items.get(j).encodeStr + this.separator;
            }
            float width = this.textPaint.measureText(txt);
            if (width > this.contentWidth && this.contentWidth > 0)
                line += (int) (width / this.contentWidth);
        }

        // The height is lineHeight times rows plus extra rows, doubled when numbers are shown; the
        // width is the spec size whatever its mode.
        this.setMeasuredDimension(widthSize, this.showNum ? this.lineHeight * (this.lines.size() + line) * 2 : this.lineHeight * (this.lines.size() + line));
    }

    public void setDataList(List<EncodeItem> dataList) {
        // Only the list reference is kept, so items added to it later stay off screen until
        // setDataList runs again or the width changes.
        this.dataList = dataList;
        //计算每一行的显示
        this.layoutLines();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        this.invalidate();
    }

    public void setShowEncodeNum(boolean showNum) {
        this.showNum = showNum;
        // The measured height depends on showNum, so a new layout is needed as well as a redraw.
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Positions up to the first ')' and letter positions return -1; every other character after
     * that bracket takes the next digit of the encode number. With "一二x三" and "123", positions 0,
     * 1 and 3 give 1, 2 and 3. Once the last digit is reached it is kept, but only the final
     * non-letter gets it: "一二三" with "12" gives 1, -1, 2.
     */
    public int getEncodeNumAt(EncodeItem item, int pos) {
        int charIndex = item.getEncodeStr().indexOf(")");
        if (pos <= charIndex) return -1;
        int numIndex = 0;
        if (charIndex < 0) charIndex = 0;
        else
            charIndex += 1;
        if (isLetter(item.getEncodeStr().charAt(pos))) return -1;
        char[] chars = item.getEncodeStr().toCharArray();
        while (charIndex < chars.length) {
            if (!isLetter(chars[charIndex])) {
                if (charIndex == pos) {
                    if (numIndex == item.getEncodeNum().length() - 1) {  //最后一位编码数字，其后须全为字母
                        if (this.isRestLetters(chars, charIndex))
                            return Integer.parseInt(item.getEncodeNum().charAt(numIndex) + "");
                        else
                            return -1;
                    } else
                        return Integer.parseInt(item.getEncodeNum().charAt(numIndex) + "");
                }
                else if (numIndex != item.getEncodeNum().length() - 1){
                    numIndex++;
                }
            }
            charIndex++;
        }
        return -1;
    }

    /**
     * True when every character after pos is an ASCII letter, and also when pos is the last index.
     */
    public boolean isRestLetters(char[] chars, int pos) {
        for (int i = pos + 1; i < chars.length; i++) {
            if (!isLetter(chars[i]))
                return false;
        }
        return true;
    }

    /**
     * Only ASCII A-Z and a-z count; digits, punctuation and characters of other scripts are
     * non-letters.
     */
    public static boolean isLetter(char c)
    {
        if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
        {
            return true;
        }
        return false;
    }
}
