package jiguang.chat.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Stand-in for the chat UI module's message list: pulling down at its top asks the listener for
 * earlier messages, once until onDropDownComplete.
 */
public class DropDownListView extends ListView {
    public interface OnDropDownListener {
        void onDropDown();
    }

    private OnDropDownListener listener;
    private boolean loading;
    private float downY;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.listener = listener;
    }

    public void onDropDownComplete() {
        loading = false;
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && listener != null && !loading && atTop()
                && ev.getY() - downY > 48 * getResources().getDisplayMetrics().density) {
            loading = true;
            listener.onDropDown();
        }
        return super.onTouchEvent(ev);
    }
}
