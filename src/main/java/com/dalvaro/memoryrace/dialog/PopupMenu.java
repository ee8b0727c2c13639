/*
 * Builds a drop-down menu of strings in a PopupWindow, with one row per item supplied by
 * MenuAdapter. Taps and closes reach the listener set with setOnMenuListener through
 * PopupItemClickListener and PopupDismissListener. The offsets from setOffset and the width ratio
 * are applied only inside showAsDropDown, so set them before showing.
 */
package com.dalvaro.memoryrace.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {
    private PopupWindow popupWindow;// 菜单主窗口
    private int offsetX = 0;// 偏移量
    private int offsetY = 0;// 偏移量
    private ListView listView;


    /**
     * 菜单事件回调<br>
     */
    PopupMenuListener menuListener;

    /**
     * 构造器<br>
     * 创建选择菜单<br>
     * @param context 主窗口Context
     * @param items 菜单项<br>
     */
    public PopupMenu(Context context, List<String> items){

        popupWindow = new PopupWindow(context);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(context).inflate(R.layout.memory_pop_group_menu, null);
        listView = view.findViewById(R.id.menu_list);
        listView.setAdapter(new MenuAdapter(context, items));
        listView.setTag(popupWindow);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        listView.setOnItemClickListener(new PopupItemClickListener(this));

    }

    /**
     * 设置菜单事件回调<br>
     */
    public void setOnMenuListener(PopupMenuListener listener){
        this.menuListener = listener;
    }

    /**
     * 销毁主窗口对象<br>
     */
    public void dismiss(){
        popupWindow.dismiss();
    }

    /**
     * 设置偏移量<br>
     * @param x
     * @param y
     */
    public void setOffset(int x,int y){
        this.offsetX = x;
        this.offsetY = y;
    }

    /**
     * 显示菜单<br>
     * @param parent
     */
    public void showAsDropDown(View parent, int ratio){

        // The width is the anchor's width times ratio, replacing the WRAP_CONTENT width from the
        // constructor. For example, an anchor 200 px wide with ratio 2 gives a 400 px menu.
        popupWindow.setWidth(parent.getWidth() * ratio);//设置宽为父窗口宽度的倍数
        popupWindow.showAsDropDown(parent, this.offsetX, this.offsetY);

        // Pushes the current size and position settings to the window that is now showing.
        popupWindow.update();
    }

    /**
     * Adapts the item list to rows. A null list becomes an empty one, so getCount returns 0 and no
     * rows are shown.
     */
    class MenuAdapter extends BaseAdapter{

        private Context context;
        private List<String> items;

        public MenuAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items != null ? items : new ArrayList<String>();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemTextView = null;
            // Reuses recycled rows: the TextView is kept in the row's tag, so findViewById runs
            // only when a row is first inflated.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.memory_child_group_item, null);
                itemTextView = convertView.findViewById(R.id.item_name);
                convertView.setTag(itemTextView);
            } else {
                itemTextView = (TextView)convertView.getTag();
            }
            // Appending an empty string turns the item into text, which shows "null" for a null
            // entry.
            itemTextView.setText(getItem(position) +"");
            return convertView;
        }
    }

    /**
     * 菜单事件接口<br>
     */
    public interface PopupMenuListener{
        /**
         * 菜单项点击<br>
         * @param index 菜单项位置
         */
        public void onItemClick(int index);

        /**
         * 菜单关闭<br>
         */
        public void onDismiss();
    }
}
