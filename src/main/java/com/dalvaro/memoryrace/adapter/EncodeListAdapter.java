/*
 * Backs a ListView of TextEncodeItem entries, each row showing the item's encodeStr as a label
 * beside an editable field hinted with its encodeNum. getView inflates a new list_item_encode row
 * on every call and builds a new holder for it. When the label holds a '(', the field is prefilled
 * with the text between the first '(' and the first ')'.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.encode.model.TextEncodeItem;

import java.util.ArrayList;
import java.util.List;

public class EncodeListAdapter extends BaseAdapter {
    private Context context;
    private List<TextEncodeItem> records;
    private LayoutInflater inflater;
    private int lastPosition = 0;
    private EncodeViewHolder holder;

    public EncodeListAdapter(Context context, List<TextEncodeItem> records) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records = records;
        // A null list is replaced by an empty one, so getCount returns 0 rather than failing.
        if (this.records == null)
            this.records = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        holder = new EncodeViewHolder();
        view = inflater.inflate(R.layout.list_item_encode, null);
        holder.label = (TextView) view.findViewById(R.id.label);
        holder.input = (EditText) view.findViewById(R.id.input);
        TextEncodeItem item = records.get(position);
        holder.label.setText(item.encodeStr);
        holder.input.setHint(item.encodeNum);
        String labelString = item.encodeStr;
        // For example, a label of "ab(12)" prefills "12". The substring call needs a ')' after the
        // first '(', or it throws StringIndexOutOfBoundsException.
        if (labelString.contains("(")) {
            String number = labelString.substring(labelString.indexOf("(") + 1,
                    labelString.indexOf(")"));
            holder.input.setText(number);
        }

        return view;
    }

    private final class EncodeViewHolder {
        public TextView label;
        public EditText input;
    }

}
