/*
 * Draws a vertical picker from a WheelArrayAdapter. bindRows asks the adapter for one row per
 * visible slot and reuses the existing child views, and dispatchDraw rules off the middle slot.
 * The rows themselves never receive touches. onTouchEvent turns a drag into single-step
 * setCurrentItem calls, and a tap into a jump by the tapped row's distance from the middle.
 * setCurrentItem is the one place a move happens, and it rebinds the rows before telling
 * listeners, so they see the wheel already updated.
 */
package com.dalvaro.memoryrace.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvaro.memoryrace.common.widget.wheel.adapters.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items. The current item sits in the middle row between two lines, with its
 * neighbours above and below. Dragging moves one item per row height and a tap on a row makes it
 * current. A cyclic wheel wraps around at both ends; otherwise the rows past the ends stay empty.
 */
public class WheelView extends LinearLayout {

    private WheelArrayAdapter<?> adapter;
    /**
     * Index of the item in the middle slot. setViewAdapter resets it to 0, and otherwise only
     * setCurrentItem changes it.
     */
    private int currentItem = 0;
    /**
     * With an even count such as 4, half is 2 and the middle is the third row, so there is one
     * more row above it than below it.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;
    private boolean highlightSelected = false;
    private int selectedColor = Color.parseColor("#A558FF");
    private final Paint linePaint = new Paint();
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();
    private final int touchSlop;
    private float lastY;
    /**
     * Drag distance in pixels not yet spent on item steps. It is positive when the finger moves
     * up.
     */
    private float dragged;
    /**
     * Set once the drag passes touchSlop, so the lift that ends it is not treated as a tap.
     */
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#C7C7C7"));
        linePaint.setStrokeWidth(2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        // Rows built for an earlier adapter may have a different layout, so they are dropped
        // rather than passed back as convertView.
        removeAllViews();
        bindRows();
    }

    public void setVisibleItems(int count) {
        // Counts below 1 become 1, which also keeps the height division in onTouchEvent away from
        // zero.
        visibleItems = count < 1 ? 1 : count;
        // bindRows only adds rows and never removes extra ones, so dropping them all keeps the
        // child count equal to visibleItems.
        removeAllViews();
        bindRows();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        bindRows();
    }

    public void setHighlightSelected(boolean highlightSelected) {
        this.highlightSelected = highlightSelected;
        bindRows();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index: a cyclic wheel wraps it, any other clamps it to the items. Listeners are told
     * when the current item changes.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo also wraps negatives. With 10 items, -1 gives ((-1 % 10) + 10) %
            // 10 = 9, and 12 gives 2.
            index = ((index % count) + count) % count;
        } else {
            // With 10 items, -3 becomes 0 and 15 becomes 9.
            index = Math.max(0, Math.min(count - 1, index));
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebound even when the index is unchanged, for example when a step is clamped at
        // an end.
        bindRows();
        if (old != index) {
            // Iterates over a copy, so a listener may add listeners during its callback.
            for (WheelChangeListener listener : new ArrayList<>(changingListeners)) {
                listener.onWheelChanged(this, old, index);
            }
        }
    }

    /**
     * Fills slot row with item currentItem + row - half. With 5 slots at item 0, a plain wheel
     * asks for -2..2 and the adapter gives empty text for -2 and -1. A cyclic wheel of 10 items
     * shows 8, 9, 0, 1, 2.
     */
    private void bindRows() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int half = visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem + row - half;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // An existing child is handed back as convertView, so rows are created only until
            // there are visibleItems of them.
            View old = row < getChildCount() ? getChildAt(row) : null;
            View view = adapter.getItem(index, old, this);
            if (old == null) {
                // Rows share the wheel's height evenly, so a row is getHeight() / visibleItems.
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            TextView text = adapter.getTextView(view);
            if (text != null) {
                // The colour is set on every bind because rows are reused: a row that leaves the
                // middle must lose the highlight.
                text.setTextColor(highlightSelected && row == half ? selectedColor : adapter.getTextColor());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int half = visibleItems / 2;
        if (half < getChildCount()) {
            View middle = getChildAt(half);
            // Drawn after the children, so the lines lie on top of the rows at the middle row's
            // top and bottom edges.
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), linePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claims every gesture, so child rows never get touch events and their own click handling
        // never runs.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot height in pixels. It is 0 while the view is shorter than visibleItems pixels, and
        // the rowHeight > 0 checks guard that case.
        int rowHeight = getHeight() / visibleItems;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY - y grows when the finger moves up, and that advances to later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                if (Math.abs(dragged) > touchSlop) {
                    moved = true;
                }
                // Spends whole rows one step at a time. With rowHeight 100, a dragged value of 250
                // gives two +1 steps and leaves 50 for the next move.
                while (rowHeight > 0 && Math.abs(dragged) >= rowHeight) {
                    setCurrentItem(currentItem + (dragged > 0 ? 1 : -1));
                    dragged += dragged > 0 ? -rowHeight : rowHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && rowHeight > 0) {
                    // Clamped because y can equal the height. At height 500 with 5 slots, y 420 is
                    // slot 4, which moves two items forward.
                    int row = Math.min(visibleItems - 1, (int) (event.getY() / rowHeight));
                    setCurrentItem(currentItem + row - visibleItems / 2);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
