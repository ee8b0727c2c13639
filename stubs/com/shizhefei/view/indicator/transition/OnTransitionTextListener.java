package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

// Stand-in for shizhefei's OnTransitionTextListener: gives text tabs one colour and size when selected,
// another when not.
public class OnTransitionTextListener {

    private boolean colorSet;
    private int unselectedColor;
    private int selectedColor;
    private boolean sizeSet;
    private float selectedSize;
    private float unselectedSize;

    public OnTransitionTextListener setColor(int selectedColor, int unselectedColor) {
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        colorSet = true;
        return this;
    }

    /** Sizes in sp. */
    public OnTransitionTextListener setSize(float selectedSize, float unselectedSize) {
        this.selectedSize = selectedSize;
        this.unselectedSize = unselectedSize;
        sizeSet = true;
        return this;
    }

    /** Styles one tab view; tabs that are not TextViews are left as they are. */
    public void onTransition(View tab, boolean selected) {
        if (!(tab instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tab;
        if (colorSet) {
            text.setTextColor(selected ? selectedColor : unselectedColor);
        }
        if (sizeSet) {
            text.setTextSize(selected ? selectedSize : unselectedSize);
        }
    }
}
