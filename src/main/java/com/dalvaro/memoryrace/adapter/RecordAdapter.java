/*
 * Backs a ListView in which each row is one EncodeItemList. A row shows a range label with the
 * 1-based positions the group covers, and the group's items joined by " - " with every digit
 * raised, shrunk and tinted. Each item's stretch of text is a ClickableSpan that reports its
 * EncodeItem to OnSpanClickListener. Only the last row shows a delete button, which pops one item
 * from that group, drops the group when its count reaches zero, refreshes the list and reports the
 * popped item to OnEncodeRemovedListener. After one accepted delete, further presses are ignored
 * until setSelectable(true) is called.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.TextStyleUtil;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.memoryrace.memory.view.ViewMarker;
import com.dalvaro.netlibrary.entity.EncodeItem;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EncodeItemList> records;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row most recently returned by getView; RemoveClickListener compares
     * against its delete view's id.
     */
    private RecordViewHolder holder = null;
    /**
     * Starts true and is cleared by the first accepted delete press.
     */
    private boolean selectable;
    private OnEncodeRemovedListener removeListener;
    private OnSpanClickListener spanListener;
    private MemoryViewBridge bridge = new MemoryViewBridge();
    /**
     * Tint applied to every digit in the code text.
     */
    private int highlightColor;

    public RecordAdapter(Context context, ArrayList<EncodeItemList> records,
            OnEncodeRemovedListener removeListener, OnSpanClickListener spanListener) {
        this.context = context;
        this.records = records;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.selectable = true;
        this.removeListener = removeListener;
        this.spanListener = spanListener;
        this.highlightColor = context.getResources().getColor(R.color.AirSuperiorityBlue);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so view lookups happen only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.list_item_record_v2, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.record_label);
            holder.rangeView = (TextView) convertView.findViewById(R.id.range);
            holder.codeView = (TextView) convertView.findViewById(R.id.code);
            holder.deleteView = (TextView) convertView.findViewById(R.id.delete);
            holder.countView = (TextView) convertView.findViewById(R.id.count);

            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        if (records != null && records.size() > 0) {
            // When true, each item is rendered as the text TextStyleUtil.interleaveChars builds
            // from encodeNum and encodeStr, and the count view gets one '-' per separator.
            boolean shouldShowResult = AppConstants.isShowResultNum();
            holder.labelView.setText("位数:");
            StringBuilder codeBuilder = new StringBuilder();
            StringBuilder separatorBuilder = new StringBuilder();
            ArrayList<EncodeItem> items = records.get(position).getItems();
            int itemCount = items.size();

            for (int i = 0; i < itemCount; i++) {
                if (shouldShowResult) {
                    codeBuilder.append(
                            TextStyleUtil.interleaveChars(items.get(i).encodeNum,
                                    items.get(i).encodeStr));
                } else {
                    codeBuilder.append(items.get(i).encodeStr);
                }

                // Separators go only between items, so three items A, B, C give "A - B - C" and a
                // separator string of "--".
                if (i < itemCount - 1) {
                    codeBuilder.append(" - ");
                    separatorBuilder.append("-");
                }
            }
            String codeText = codeBuilder.toString();
            SpannableString codeSpan = new SpannableString(codeBuilder);

            // Every numeric character gets three spans: superscript, the highlight colour, and an
            // absolute size of three quarters of the code view's text size. The size is truncated
            // before multiplying, so a 42px text size gives (int)10.5 = 10, times 3 = 30px.
            for (int i = 0; i < codeText.length(); i++) {
                char nowChar = codeText.charAt(i);
                String tempString = String.valueOf(nowChar);
                if (TextStyleUtil.isNumeric(tempString)) {
                    codeSpan.setSpan(new SuperscriptSpan(), i, i + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    codeSpan.setSpan(new ForegroundColorSpan(this.highlightColor), i, i + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    codeSpan.setSpan(
                            new AbsoluteSizeSpan((int) (holder.codeView.getTextSize() / 4) * 3), i,
                            i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            // spanStart walks the text item by item: each item's span covers its own characters,
            // then 3 is added to skip the " - " separator. With results hidden, items "ab" and
            // "cde" give "ab - cde" with spans [0,2) and [5,8). With results shown, this relies on
            // interleaveChars returning exactly as many characters as encodeNum and encodeStr
            // together.
            int spanStart = 0;
            for (int i = 0; i < itemCount; i++) {
                EncodeItem item = items.get(i);
                int spanLength = shouldShowResult
                        ? item.getEncodeNum().length() + item.getEncodeStr().length()
                        : item.getEncodeStr().length();
                int spanEnd = spanStart + spanLength;
                codeSpan.setSpan(new SpanClickListener(spanListener, item), spanStart, spanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStart = spanEnd + 3;
            }

            holder.codeView.setText(codeSpan, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            holder.codeView.setMovementMethod(LinkMovementMethod.getInstance());

            String rangeText = buildRangeLabel(position);
            holder.rangeView.setText(rangeText);

            // Deletion is offered only on the last group, so removals take from the end of the
            // list.
            if (position == records.size() - 1) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }

            if (shouldShowResult) {
                holder.countView.setText(separatorBuilder.toString());
            }

            // Rebuilt on every bind so the listener holds the row's current position.
            holder.deleteView.setOnClickListener(new RemoveClickListener(position));
        }
        return convertView;
    }

    /**
     * RemoveClickListener turns this off after each accepted press, so calling it with true is
     * what allows the next removal.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    private final class MemoryViewBridge implements ViewMarker {
    }

    private final class RecordViewHolder {
        TextView labelView;
        TextView rangeView;
        TextView countView;
        TextView codeView;
        TextView deleteView;
    }

    private final class RemoveClickListener implements View.OnClickListener {
        int position;

        public RemoveClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Cleared before any work, so repeated presses cannot remove more items until
            // setSelectable(true) is called.
            if (selectable) {
                selectable = false;
                if (view.getId() == holder.deleteView.getId()) {
                    if (getCount() > 0) {
                        EncodeItemList record = records.get(position);
                        // popItem's result is the item reported to removeListener. The group is
                        // dropped only once its total count falls to zero or below.
                        EncodeItem selectedItem = record.popItem();
                        if (record.getTotalCount() <= 0) {
                            records.remove(position);
                        }
                        // The list is refreshed before the listener hears of the removal.
                        notifyDataSetChanged();
                        if (removeListener != null && selectedItem != null) {
                            removeListener.onEncodeRemoved(selectedItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first and last 1-based positions a group covers, on two lines, with the start
     * found by summing the total counts of all earlier groups. Only the first group zero-pads to
     * two digits: a count of 5 gives "01\n05". For a later group with earlier counts 10 and 5 and
     * its own count 8, startIndex is 15 and the label is "16\n23".
     */
    private String buildRangeLabel(int position) {
        String rangeText = "";
        int itemCount = records.get(position).getTotalCount();
        if (position == 0) {
            if (itemCount < 10) {
                rangeText = "01" + "\n" + "0" + itemCount;
            } else {
                rangeText = "01" + "\n" + itemCount;
            }
            return rangeText;
        }

        int startIndex = 0;
        for (int j = 0; j < position; j++) {
            startIndex += records.get(j).getTotalCount();
        }
        rangeText = String.valueOf(startIndex + 1) + "\n"
                + String.valueOf(startIndex + itemCount);
        return rangeText;
    }

    /**
     * Reports its EncodeItem to the listener with start and end always 0. updateDrawState
     * overrides ClickableSpan's default without calling super, so neither the link colour nor an
     * underline is applied and the text keeps its own colours.
     */
    class SpanClickListener extends ClickableSpan implements View.OnClickListener {

        private final EncodeItem item;
        private final OnSpanClickListener listener;

        public SpanClickListener(OnSpanClickListener listener, EncodeItem item) {
            this.listener = listener;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSpanClick(item, 0, 0);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Receives the item taken off the last group after a delete press.
     */
    public interface OnEncodeRemovedListener {
        void onEncodeRemoved(EncodeItem item);
    }

    /**
     * Receives the item whose text span was tapped; this adapter always passes 0 for start and
     * end.
     */
    public interface OnSpanClickListener {
        void onSpanClick(EncodeItem item, int start, int end);
    }

}
