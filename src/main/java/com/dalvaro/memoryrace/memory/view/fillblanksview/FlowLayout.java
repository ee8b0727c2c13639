package com.dalvaro.memoryrace.memory.view.fillblanksview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;

public class FlowLayout extends ViewGroup {

    private int rowTop = 0;//每一行的顶部

    protected int widthLimit = 0;//行宽

    public FlowLayout(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    //所有的layout参数默认实现
    @Override
    public LayoutParams generateLayoutParams(AttributeSet atts) {
        return new MarginLayoutParams(getContext(), atts);
    }

    //代码添加的childView也用margin参数
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 控件排列
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        rowTop = 0; // 归零
        final int FLOW_WIDTH = getWidth(); // 不要用r-l来处理
        int offsetX = 0; // 水平偏移量
        int areaRowHeight = 0; // 一行位置的高度
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // 1. 获取childView的margin参数
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            // 2. 判断行宽，放不下就换行处理
            if ((offsetX + child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin) > FLOW_WIDTH) {
                offsetX = 0; // reset
                // 换行时，需要累计高度补偿上一行的
                rowTop += areaRowHeight;
                areaRowHeight = 0;
            }
            // 3.累计childView的height
            areaRowHeight = ((child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin) > areaRowHeight) ? (child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin) : areaRowHeight;
            // 隐藏的childView不参与排列
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // 4. 把处理好的childView对号入座
            child.layout(offsetX + mlp.leftMargin, rowTop + mlp.topMargin, offsetX + mlp.leftMargin + child.getMeasuredWidth(), rowTop + mlp.topMargin + child.getMeasuredHeight());
            // 5.累计横向的偏移量
            offsetX += child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
        }

    }

    /**
     * 测量大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 初始化的值，也当作参考值
        widthLimit = MeasureSpec.getSize(widthMeasureSpec);
        int heightLimit = MeasureSpec.getSize(heightMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);

        // 记录控件宽高
        int maxWidth= 0; // 最终父控件的宽
        int areaWidth = 0; // 区域矩形的宽
        int sumHeight = 0; // 累计的高度
        int areaRowHeight = 0; // 区域行高


        // 循环处理每一个childView的了解
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 1. 获取childView的margin参数
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            // 2. 判断childView是否超出区域矩形的宽度
            //区域宽度变大了，也要记得累计总高度
            if ((areaWidth + child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin) > widthLimit) {
                // 3. 累计高度
                sumHeight += areaRowHeight;
                maxWidth = Math.max(maxWidth, areaWidth);
                // 处理后的宽度，不可能超出widthLimit，因为measureChild处理后，child.getMeasureWidth不可能超过widthLimit
                areaWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;

                areaRowHeight = 0;
                // 行宽变大了，行高更大，上面累计好了，这里就要重置0
                // 到新禾后，也要再重新累计高度，同样的它也要和下面的行高取大者
                }else{
                    // 4. 叠加宽度 == 前面的宽的累计
                    areaWidth = areaWidth + child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
                }
                // 5.累计childView的目标高 最大值，区域矩形的高取大者
                int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
                if(child instanceof  EditText){
                    childHeight+=20;
                }
                areaRowHeight = (childHeight > areaRowHeight) ? childHeight : areaRowHeight;
                // 6.处理最终父控件的取大宽度
                if (i == (getChildCount() - 1)) {
                    maxWidth = Math.max(maxWidth, Math.max((child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin), areaWidth));
                    // 以上是宽

                    // 以下是高
                    sumHeight += areaRowHeight;

                }

        }

        // 最后设置父控件的宽高
        // 如果父控件指定了widthMeasureSpec大小，那就以用户指定的，否则用我们计算得到的maxWidth为准
        setMeasuredDimension((modeW == MeasureSpec.EXACTLY) ? widthLimit : maxWidth,
                (modeH == MeasureSpec.EXACTLY) ? heightLimit : sumHeight);

    }

    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, this));
            }
        }
    }

    /**
     * 设置事件监听
     */
    public void setOnItemClickListenter(OnClickListener listenter) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(listenter);
        }
    }
}
