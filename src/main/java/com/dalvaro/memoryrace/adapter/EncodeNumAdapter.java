/*
 * Backs a ListView of numeric input rows, one per EncodeDiff, each showing the digit range it
 * covers and an EncodeNumEditText bound to its item. The input widget writes into the items, and
 * the adapter reads them back by joining per-item values in list order for the answer, encoded
 * numbers, raw input and serialized form. When any row reports a correct digit, the whole answer
 * goes to the OnAnswerListener. When a row finishes, focus moves to the next row by walking the
 * list's child views.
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
import com.dalvaro.memoryrace.encode.model.EncodeDiff;
import com.dalvaro.memoryrace.memory.view.EncodeNumEditText;
import com.dalvaro.memoryrace.memory.view.EncodeNumErrorTextView;

import java.util.ArrayList;
import java.util.Iterator;

public class EncodeNumAdapter extends BaseAdapter {
    ArrayList<EncodeDiff> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row that requests focus when it is built; nothing here changes it, so only row 0 takes focus
     * on creation.
     */
    private int focusPosition = 0;
    OnAnswerListener callback;
    /**
     * Holder from the most recent getView call, overwritten for every row built and later handed
     * to focusInput.
     */
    EncodeNumAdapter.EncodeNumViewHolder currentHolder;

    public EncodeNumAdapter(Context context, ArrayList<EncodeDiff> items, EncodeNumAdapter.OnAnswerListener callback) {
        this.context = context;
        this.callback = callback;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // A null list becomes empty, so getCount returns 0 and every joining getter returns an
        // empty string instead of failing.
        if (this.items == null) {
            this.items = new ArrayList();
        }

    }

    /**
     * Joins each item's commonChars in list order; this is the string sent through onAnswer after
     * each correct digit.
     */
    public String getAnswer() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            EncodeDiff item = (EncodeDiff)iterator.next();
            builder.append(item.commonChars());
        }

        return builder.toString();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each row gets its
        // own holder and listeners tied to this position.
        this.currentHolder = new EncodeNumViewHolder();
        convertView = this.inflater.inflate(R.layout.listitem_encode_num, null);
        this.currentHolder.rangeLabel = (TextView)convertView.findViewById(R.id.tv_range);
        this.currentHolder.input = (EncodeNumEditText)convertView.findViewById(R.id.et_num);
        this.currentHolder.errorView = (EncodeNumErrorTextView)convertView.findViewById(R.id.num_error);
        EncodeDiff item = this.items.get(position);
        this.currentHolder.input.setLineItemData(item);
        this.currentHolder.input.setTag(position);
        convertView.setTag(this.currentHolder);
        this.updateRangeLabel(this.currentHolder.rangeLabel, position);
        if (this.focusPosition == position) {
            this.currentHolder.input.requestFocus();
            this.currentHolder.input.setCursorVisible(true);
        }

        this.currentHolder.errorView.setOnListener(new EncodeNumErrorTextView.ErrorListener(){});
        // onCorrectDigit re-reads the answer from all items, not just this row. onInputFinished
        // ignores its flag and moves focus to position + 1 unless this is the last row: with 3
        // items, finishing row 2 does nothing.
        this.currentHolder.input.setInputListener(new EncodeNumEditText.InputListener() {

            public void onCorrectDigit() {
                if (EncodeNumAdapter.this.callback != null) {
                    EncodeNumAdapter.this.callback.onAnswer(EncodeNumAdapter.this.getAnswer());
                }

            }

            public void onInputFinished(boolean finished) {
                if (position + 1 < EncodeNumAdapter.this.items.size()) {
                    EncodeNumAdapter.this.focusInput(EncodeNumAdapter.this.currentHolder, position + 1);
                }

            }
        });
        return convertView;
    }

    /**
     * Joins each item's encoded numbers in list order with no separator; getInput and
     * getSerialized follow the same pattern over other item values.
     */
    public String getEncodedNums() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            EncodeDiff item = (EncodeDiff)iterator.next();
            builder.append(item.getEncodedNums());
        }

        return builder.toString();
    }

    public String getInput() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            EncodeDiff item = (EncodeDiff)iterator.next();
            builder.append(item.getInput());
        }

        return builder.toString();
    }

    /**
     * Sums the total counts of all earlier items to find where this row starts, then labels the
     * 1-based inclusive range. Example: with counts 4 and 6, position 0 gives 1-4, and position 1
     * gives start 4 and the range 5-10.
     */
    private void updateRangeLabel(TextView label, int position) {
        int start = 0;

        int index;
        for(index = 0; index < position; ++index) {
            start += this.items.get(index).getTotalCount();
        }

        label.setText("第" + (start + 1) + "-" + (start + this.items.get(position).getTotalCount()) + "位:");
    }

    /**
     * Uses the holder only to climb from its input to the list view. It then focuses the et_num
     * field of the child whose index equals position and puts the cursor after its text. If the
     * third ancestor is null, nothing happens.
     */
    private void focusInput(EncodeNumAdapter.EncodeNumViewHolder holder, int position) {
        // the list holding all rows sits three levels above the input
        ViewGroup list = (ViewGroup)holder.input.getParent().getParent().getParent();
        if (list != null) {
            for(int index = 0; index < list.getChildCount(); ++index) {
                if (index == position) {
                    View row = list.getChildAt(index);
                    EditText input = (EditText)row.findViewById(R.id.et_num);
                    input.requestFocus();
                    input.setCursorVisible(true);
                    input.setSelection(input.getText().length());
                }
            }
        }

    }

    public String getSerialized() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            EncodeDiff item = (EncodeDiff)iterator.next();
            builder.append(item.getSerialized());
        }

        return builder.toString();
    }

    /**
     * Receives the full joined answer each time any row reports a correct digit.
     */
    public interface OnAnswerListener {
        void onAnswer(String answer);
    }

    /**
     * Per-row view references, also stored as the row view's tag.
     */
    final class EncodeNumViewHolder {
        public TextView rangeLabel;
        public EncodeNumEditText input;
        public EncodeNumErrorTextView errorView;

        private EncodeNumViewHolder() {
        }
    }
}
