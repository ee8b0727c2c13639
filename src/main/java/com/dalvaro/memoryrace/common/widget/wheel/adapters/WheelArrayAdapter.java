/*
 * Turns array entries into wheel rows. getItem builds a row only when WheelView passes no reusable
 * view, then getTextView finds where the text goes and getItemText supplies it. Indexes outside
 * the array give empty text, so a non-cyclic wheel shows blank slots past its ends.
 */
package com.dalvaro.memoryrace.common.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a WheelView its rows from an array: each row shows the item's toString(). Rows are plain
 * centred TextViews unless an item layout is set; then the row is that layout and the text goes
 * into the view with the item text id, or into the layout's root when no id is set.
 */
public class WheelArrayAdapter<T> {

    private final Context context;
    private final T[] items;
    private int itemResource;
    private int itemTextResource;
    private int textColor = Color.BLACK;
    /**
     * In scaled pixels, as TextView.setTextSize reads it. It is applied only to built-in TextView
     * rows and only when such a row is created, so changing it later leaves existing rows as they
     * are.
     */
    private int textSize = 18;

    public WheelArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * The item's text, or "" for an index outside the array.
     */
    public CharSequence getItemText(int index) {
        // A null entry also gives empty text rather than the string "null".
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Fills convertView, or a new row when it is null, with the text of index.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            if (itemResource != 0) {
                // The parent supplies the layout params, but the row is not attached here;
                // WheelView adds it.
                row = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                // Padding is in raw pixels, not scaled for density.
                text.setPadding(0, 12, 0, 12);
                text.setTextSize(textSize);
                text.setTextColor(textColor);
                row = text;
            }
        }
        TextView text = getTextView(row);
        if (text != null) {
            text.setText(getItemText(index));
        }
        return row;
    }

    public TextView getTextView(View row) {
        if (itemTextResource != 0) {
            // Null when the row has no view with that id; getItem then sets no text.
            return row.findViewById(itemTextResource);
        }
        // With no text id set, an inflated root that is not a TextView gets no text.
        return row instanceof TextView ? (TextView) row : null;
    }
}
