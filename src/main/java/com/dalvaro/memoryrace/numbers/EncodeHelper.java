/*
 * Rebuilds TextEncodeItem objects from three stored strings of a game run. memoryContent lists
 * groups separated by '#', and each group holds an encode string and a length separated by '@';
 * one item is made per valid group. fillEncodeSegments then cuts the remembered number and the
 * saved number into consecutive slices of those lengths, filling each item's text and its encode
 * number.
 */
package com.dalvaro.memoryrace.numbers;

import android.text.TextUtils;

import com.dalvaro.memoryrace.encode.model.TextEncodeItem;
import com.dalvaro.netlibrary.entity.GameExecDetail;

import java.util.ArrayList;
import java.util.List;

public class EncodeHelper {

    public static List<TextEncodeItem> parseEncodeItemsFromDetail(
            GameExecDetail detail) {
        String memoryContent = detail.getMemoryContent();
        // savedNumber ends up in each item's encodeNum and rememberNumber in its text, so the
        // order of the arguments passed on matters.
        String itemEncoded = detail.getSavedNumber();
        String itemNumber = detail.getRememberNumber();
        return parseEncodeItems(memoryContent, itemEncoded, itemNumber);
    }

    public static List<TextEncodeItem> parseEncodeItems(String memoryContent,
                                                        String itemEncoded, String itemNumber) {

        List<TextEncodeItem> encodeItems = new ArrayList<TextEncodeItem>();
        // 将Encode数据还原成对象
        if (!TextUtils.isEmpty(memoryContent)) {
            ArrayList<Integer> unitLengthArr = new ArrayList<Integer>();
            String[] memories = memoryContent.split("#");
            if (memories != null) {
                for (int i = 0; i < memories.length; i++) {
                    String[] units = memories[i].split("@");
                    // A group without '@' is skipped, and each item is added together with its
                    // length, so both lists stay index-aligned; a non-numeric length throws
                    // NumberFormatException.
                    if (units != null && units.length > 1) {
                        TextEncodeItem encodeItem = new TextEncodeItem();
                        encodeItem.setEncodeStr(units[0]);
                        encodeItems.add(encodeItem);
                        unitLengthArr.add(Integer.parseInt(units[1]));
                    }
                }
                // 按分组长度切分
                /**
                 * 填充记录数据
                 */
                fillEncodeSegments(true, itemNumber, unitLengthArr,
                        encodeItems);

                /**
                 * 填充编码数据
                 */
                fillEncodeSegments(false, itemEncoded, unitLengthArr,
                        encodeItems);
            }
        }
        return encodeItems;
    }

    /**
     * 将Encode数据还原成对象中
     *
     * @param isText         是否是刺激词，否则是数字
     * @param source
     * @param unitLengthList
     * @param encodeItems
     */
    protected static void fillEncodeSegments(boolean isText, String source,
                                             ArrayList<Integer> unitLengthList, List<TextEncodeItem> encodeItems) {
        // Cuts source into consecutive slices of the listed lengths. Example: lengths 2 and 3 over
        // "12345" give "12" and "345"; over "123" they give "12" and a shorter "3".
        if (!TextUtils.isEmpty(source) && unitLengthList != null && unitLengthList.size() > 0) {
            int position = 0;
            for (int i = 0; i < unitLengthList.size(); i++) {
                String segment = null;
                if (position < source.length()) {
                    // A slice that runs past the end is clipped to the rest of source; once source
                    // is used up the loop stops, and the remaining items keep their earlier
                    // values.
                    if (position + (unitLengthList.get(i)) > source.length()) {
                        segment = source.substring(position, source.length());
                    } else {
                        segment = source.substring(position, position + (unitLengthList.get(i)));
                    }
                    position += (unitLengthList.get(i));
                    TextEncodeItem encodeItem = encodeItems.get(i);
                    if (isText) {
                        encodeItem.setText(segment);
                    } else {
                        encodeItem.setEncodeNum(segment);
                    }
                } else {
                    break;
                }
            }
        }
    }
}
