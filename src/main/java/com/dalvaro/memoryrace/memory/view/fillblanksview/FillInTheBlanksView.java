package com.dalvaro.memoryrace.memory.view.fillblanksview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FillInTheBlanksView extends FlowLayout {

    private List<EditText> editTextList=new ArrayList<>();

    private TextPaint textPaint=new TextPaint();

    public FillInTheBlanksView(Context context) {
        super(context);
    }

    public FillInTheBlanksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<EditText> getEditTextList() {
        return editTextList;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }


}
