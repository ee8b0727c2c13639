/*
 * Keeps an ordered list of encode items and maps a global digit index onto them. Each item covers
 * the next getNumCount() positions after the items before it. addItem and removeItem keep
 * totalCount in step. itemAt, localIndexOf and findSplitIndex each walk items from the front to
 * find the item covering an index. popItem takes items from the end.
 */
package com.dalvaro.memoryrace.encode.model;

import com.dalvaro.memoryrace.util.TextStyleUtil;
import com.dalvaro.netlibrary.entity.EncodeItem;

import java.util.ArrayList;

public class EncodeItemList {

    /**
     * Sum of getNumCount() over items; only addItem and removeItem change it.
     */
    protected int totalCount = 0;

    protected ArrayList<EncodeItem> items = new ArrayList<>();

    public EncodeItemList() {

    }

    public void addItem(EncodeItem item) {
        items.add(item);
        totalCount += item.getNumCount();
    }

    public void removeItem(EncodeItem item) {
        items.remove(item);
        totalCount -= item.getNumCount();
    }

    /**
     * Removes and returns the last item, with totalCount adjusted through removeItem; an empty
     * list returns null.
     */
    public synchronized EncodeItem popItem() {
        EncodeItem item = null;
        if (items.size() > 0) {
            item = items.get(items.size() - 1);
            removeItem(item);
        }
        return item;
    }

    /**
     * 计算第index个数字在所属编码项的编码串中对应的位置：
     * 是该编码项的最后一个数字时，从末尾向前取第一个非字母字符；
     * 否则从最后一个")"之后开始，取第localIndex个非字母字符。
     */
    public int findSplitIndex(int index) {
        EncodeItem item = itemAt(index);
        int encodeIndex = localIndexOf(index);
        if (encodeIndex == item.encodeNum.length() - 1) {
            // 最后一个数字，从末尾取非字母字符
            for (int i = item.getEncodeStr().length() - 1; i > 0; i--) {
                if (!TextStyleUtil.isLetter(item.getEncodeStr().charAt(i)))
                    return i;
            }
        } else {
            // 从")"之后数第encodeIndex个非字母字符
            int split = 0;
            // Example: if the characters after the last ")" that isLetter rejects sit at 5 and 7,
            // local index 0 returns 5 and local index 1 returns 7. If no such character is found,
            // the result is 0.
            int count = 0;
            if(item.getEncodeStr().contains(")")) {
                split = item.getEncodeStr().lastIndexOf(")") + 1;
            }

            for (int i = split; i < item.getEncodeStr().length(); i++) {
                if (!TextStyleUtil.isLetter(item.getEncodeStr().charAt(i))) {
                    if (count == encodeIndex) {
                        return i;
                    } else {
                        count++;
                    }
                }
            }
        }
        return 0;
    }

    public ArrayList<EncodeItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     *  获取第index个数字所在的编码项
     */
    public EncodeItem itemAt(int index) {
        // Example: items with counts 3 and 2 cover 0-2 and 3-4. Index 4 returns the second item;
        // index 5 or a negative index returns null.
        int startPos = 0;
        for (EncodeItem item : items) {
            if (startPos <= index && index < startPos + item.getNumCount()) {
                return item;
            }
            startPos += item.getNumCount();
        }
        return null;
    }

    /**
     * 计算第index个数字位于当前编码项的第几个数字
     */
    public int localIndexOf(int index) {
        int startPos = 0;
        int localIndex = 0;
        for (EncodeItem item : items) {
            if (startPos <= index && index < startPos + item.getNumCount()) {
                // Steps startPos up to index, so the result is index minus the item's start; with
                // counts 3 and 2, index 4 gives 1. An index no item covers returns 0, the same as
                // a first position.
                while (startPos != index) {
                    startPos++;
                    localIndex++;
                }
                return localIndex;
            }
            startPos += item.getNumCount();
        }
        return 0;
    }

    public String splitCharAt(int index) {
        EncodeItem item = itemAt(index);
        int splitIndex = findSplitIndex(index);
        // Wraps the character at the position findSplitIndex returns in a one-character string.
        return String.valueOf(item.getEncodeStr().charAt(splitIndex));
    }

}
