/*
 * Displays a list of strings in a ListView, one TextView row per string, and reuses recycled rows
 * through a holder stored in the row's tag.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {
    private ArrayList<String> texts;
    private Context context;
    private LayoutInflater inflater;

    public TextListAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The list given to the constructor is used as is, so it must not be null here.
        return this.texts.size();
    }

    public Object getItem(int position) {
        return this.texts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextListAdapter.TextListViewHolder holder;
        // A row is inflated and tagged only when no recycled view is passed; otherwise the holder
        // is read back from the tag, which holds because every recycled row was built by this
        // method.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listitem_text, null);
            TextView textView = (TextView)convertView.findViewById(R.id.tv_text);
            holder = new TextListAdapter.TextListViewHolder(textView);
            convertView.setTag(holder);
        } else {
            holder = (TextListAdapter.TextListViewHolder)convertView.getTag();
        }

        holder.textView.setText(this.texts.get(position));
        return convertView;
    }

    private final class TextListViewHolder {
        TextView textView;

        public TextListViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
