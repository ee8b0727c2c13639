/*
 * Tracks soft keyboard visibility by watching height changes in the window's visible frame. The
 * constructor adds a global layout listener to the decor view. On each layout the listener
 * compares the visible height with the last recorded one and reports a change larger than 200 px
 * to the SoftKeyboardListener as shown or hidden. The listener can be set at any time, and changes
 * are still tracked while none is set. release removes the layout listener so that callbacks stop.
 */
package com.dalvaro.memoryrace.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

/**
 * Monitor Soft Keyboard state
 */
public class SoftKeyboardHelper {

    private SoftKeyboardListener keyboardListener;
    private View decorView;
    GlobalLayoutListener globalListener;

    /**
     * Visible frame height at the last reported change; 0 means no layout has happened yet.
     */
    int previousHeight;

    public SoftKeyboardHelper(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        globalListener = new GlobalLayoutListener();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            // r will be populated with the coordinates of your view that area still visible.
            decorView.getWindowVisibleDisplayFrame(r);

            int displayHeight = r.height();
            // The first layout only records a baseline and reports nothing.
            if (previousHeight == 0) {
                previousHeight = displayHeight;
                return;
            } else if (previousHeight == displayHeight) {
                return;
            }
            // Example: a baseline of 1800 followed by a height of 1000 calls onKeyboardShown(800),
            // and 1000 becomes the new baseline.
            if ((previousHeight - displayHeight) > 200) { // Keyboard popup
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardShown(previousHeight - displayHeight);
                }
                previousHeight = displayHeight;
                return;
            }
            if ((displayHeight - previousHeight) > 200) { // Keyboard hidden
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardHidden(displayHeight - previousHeight);
                }
                // Changes of 200 px or less leave the baseline unchanged, so several small shifts
                // add up against the old height until together they exceed 200.
                previousHeight = displayHeight;
            }
        }
    }

    public interface SoftKeyboardListener {

        void onKeyboardShown(int keyboardSize);

        void onKeyboardHidden(int keyboardSize);
    }

    public void setOnSoftKeyBoardChangeListener(SoftKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * Until this is called, the decor view's observer keeps a reference to the listener and so to
     * this helper.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void release() {
        if (globalListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
        }
    }
}
