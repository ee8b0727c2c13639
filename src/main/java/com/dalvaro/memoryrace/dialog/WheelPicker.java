/*
 * Shows a bottom popup with a scrolling wheel of strings plus cancel and confirm buttons. Each
 * wheel move reaches onWheelChanged, which updates selectedIndex. OkClickListener and
 * CancelClickListener read that index and the items list to notify the WheelPickerListener. Items
 * and the starting index are pushed to the wheel only in show, so call setItems and
 * setSelectedIndex before showing. The context must be an Activity, because show anchors the popup
 * to its window.
 */
package com.dalvaro.memoryrace.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.common.widget.wheel.WheelView;
import com.dalvaro.memoryrace.common.widget.wheel.WheelChangeListener;
import com.dalvaro.memoryrace.common.widget.wheel.adapters.WheelArrayAdapter;
import com.dalvaro.memoryrace.tags.Tag;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker implements Tag, WheelChangeListener {

    private Context context;

    /** UI**/
    private View contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private WheelView wheelView;
    private PopupWindow popup;

    /**
     * The picker's own copy of the caller's strings, read by OkClickListener when reporting the
     * choice.
     */
    List<String> items = new ArrayList<String>();
    /**
     * Index of the wheel's current item. onWheelChanged keeps it up to date, and show uses it as
     * the starting position.
     */
    int selectedIndex = 0;
    WheelPickerListener listener;

    public interface WheelPickerListener
    {
        void onCancel();
        void onConfirm(int index, String item);
    }

    public WheelPicker(Context context)
    {
        this.context = context;
        initView();
    }

    private void initView()
    {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.memory_layout_wheel, null);
        this.wheelView = this.contentView.findViewById(R.id.wheel_view);
        this.confirmButton = this.contentView.findViewById(R.id.confirm);
        this.titleView = this.contentView.findViewById(R.id.title_tv);
        this.cancelButton = this.contentView.findViewById(R.id.cancel);
        this.popup = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setAnimationStyle(R.style.MyDialogStyleBottom);
        this.popup.setBackgroundDrawable(new ColorDrawable());
        this.popup.setTouchable(true);
        // Touches outside the popup do not close it, and focusable lets the popup take input while
        // it is shown.
        this.popup.setOutsideTouchable(false);
        this.popup.setFocusable(true);
        this.wheelView.addChangingListener(this);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.confirmButton.setOnClickListener(new OkClickListener(this));
    }

    public void show()
    {
        // Showing a picker that is already visible does nothing. Otherwise a fresh adapter is
        // built from the current items, so any list changes since the last show appear.
        if(!isShowing())
        {
            String arrays[] = new String[this.items.size()];
            for(int i = 0; i < this.items.size(); i++)
            {
                arrays[i] = this.items.get(i);
            }
            WheelArrayAdapter adapter = new WheelArrayAdapter<>(context, arrays);
            this.wheelView.setViewAdapter(adapter);
            this.wheelView.setCurrentItem(this.selectedIndex);
            // The cast requires an Activity context; the popup is placed at the bottom of that
            // activity's decor view.
            this.popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void setTitle(String title)
    {
        if(null != titleView) {
            titleView.setText(title);
        }
    }


    public void dismiss(){
        // Does nothing when the picker is already hidden.
        if(isShowing()){
            popup.dismiss();
        }
    }
    public boolean isShowing(){
        return popup.isShowing();
    }

    @Override
    public void onWheelChanged(WheelView view, int oldValue, int newValue) {
        this.selectedIndex = newValue;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    /**
     * Copies the given items, so later changes to the caller's list do not reach the picker. A
     * null list gives an empty wheel.
     */
    public WheelPicker(Context context, List<String> items)
    {
        this.context = context;
        this.items.clear();
        if(items != null)
        {
            this.items.addAll(items);
        }
        initView();
    }
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public void setListener(WheelPickerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Replaces the items, which the wheel picks up on the next show, not while it is open.
     * selectedIndex is left unchanged, so reset it if the new list is shorter.
     */
    public void setItems(List<String> items){
        this.items.clear();
        if(items != null){
            this.items.addAll(items);
        }
    }

}
