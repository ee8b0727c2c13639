/*
 * Styles a list of text menu entries by their position. A lone entry gets its own background.
 * Otherwise the first, middle and last entries get separate backgrounds, text colors and sizes,
 * and every entry except the last shows a divider. All styling values come in through the
 * constructor, and bindItem applies them to the row's content_icon text and divider view, parsing
 * the color strings on every bind.
 */
package com.dalvaro.memoryrace.common.dialog.bottommenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;

import java.util.List;

public class MenuAdapter extends CommonRecyclerAdapter<String> {
    private int singleBackground;
    private int firstBackground;
    private int lastBackground;
    private int middleBackground;
    /**
     * Color strings in a form Color.parseColor accepts, such as "#333333"; a string it cannot
     * parse throws IllegalArgumentException during bind.
     */
    private String textColor;
    private String firstTextColor;
    private String dividerColor;
    /**
     * Truncated to int when applied as a pixel height, so 1.5 gives a divider 1 pixel high.
     */
    private double dividerHeight;
    /**
     * Passed to setTextSize, which reads the value as sp.
     */
    private int textSize;
    private int firstTextSize;
    /**
     * When false, the first entry takes textColor and keeps the text size it already has.
     */
    private boolean hasFirstStyle;

    public MenuAdapter(Context context, List<String> items, int layoutId, int singleBackground,
                       int firstBackground, int lastBackground, int middleBackground, String textColor,
                       String firstTextColor, String dividerColor, double dividerHeight, int textSize,
                       int firstTextSize, boolean hasFirstStyle) {
        super(context, items, layoutId);
        this.singleBackground = singleBackground;
        this.firstBackground = firstBackground;
        this.lastBackground = lastBackground;
        this.middleBackground = middleBackground;
        this.textColor = textColor;
        this.firstTextColor = firstTextColor;
        this.dividerColor = dividerColor;
        this.dividerHeight = dividerHeight;
        this.textSize = textSize;
        this.firstTextSize = firstTextSize;
        this.hasFirstStyle = hasFirstStyle;
    }

    public void bindItem(RecyclerHolder holder, String item, int position) {
        TextView textView = holder.findView(R.id.content_icon);
        View divider = holder.findView(R.id.divider);
        textView.setText(item);
        // A single entry gets only its background; its text color, size and divider are left as
        // the layout or a recycled row had them.
        if (getItemCount() == 1) {
            textView.setBackgroundResource(singleBackground);
        } else {
            // With three items, position 0 is first, position 1 is middle because 1 < 2, and
            // position 2 is last.
            if (position == 0) {
                textView.setBackgroundResource(firstBackground);
                if (hasFirstStyle) {
                    textView.setTextColor(Color.parseColor(firstTextColor));
                    textView.setTextSize(firstTextSize);
                } else {
                    textView.setTextColor(Color.parseColor(textColor));
                }
            } else if (position < getItemCount() - 1) {
                textView.setBackgroundResource(middleBackground);
                textView.setTextColor(Color.parseColor(textColor));
                textView.setTextSize(textSize);
            } else {
                textView.setBackgroundResource(lastBackground);
                textView.setTextColor(Color.parseColor(textColor));
                textView.setTextSize(textSize);
            }
            // Only the last entry hides the divider, for example position 2 of 3. Visibility is
            // set in both branches because recycled rows keep the earlier state.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Each bind sets the divider to full width at dividerHeight pixels using new
            // LinearLayout params.
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dividerHeight));
            divider.setBackgroundColor(Color.parseColor(dividerColor));
        }
    }
}
