/*
 * Compares a typed input string with the digits joined from an EncodeItemList, one position at a
 * time. The constructor joins every item's encodeNum into encoded once, so later list changes do
 * not reach commonChars, getMismatchIndices or encodedCharAt. getEncodedNums and getSerialized
 * walk the list on each call. Input starts empty, so both comparisons return empty results until
 * setInput is called.
 */
package com.dalvaro.memoryrace.encode.model;

import com.dalvaro.netlibrary.entity.EncodeItem;

import java.util.ArrayList;

/**
 * 本对象负责输入串与编码数字串的对比。
 */
public class EncodeDiff {

    private String encoded = "";
    private String input = "";

    private EncodeItemList list;

    public EncodeDiff(EncodeItemList list) {
        this.list = list;
        buildEncoded();
    }

    private void buildEncoded() {
        for(EncodeItem item: list.getItems()) {
            encoded += item.encodeNum;
        }
    }

    public EncodeItem getItem(int index) {
        return list.itemAt(index);
    }

    // 用来获得拆分编码后的对应数字的拆分字符
    public String getCharString(int index) {
        return list.splitCharAt(index);
    }

    public int getSplitIndex(int index) {
        return list.findSplitIndex(index);
    }

    public char encodedCharAt(int index) {
        return encoded.charAt(index);
    }

    /**
     * Keeps each input character that equals encoded at the same index. Input must not be longer
     * than encoded, or charAt throws. Example: encoded "1234" and input "1534" give "134".
     */
    public String commonChars() {
        String common = "";
        for(int i=0; i<input.length(); i++) {
            if(input.charAt(i)==encoded.charAt(i)) {
                common += input.charAt(i);
            }
        }
        return common;
    }

    public int getTotalCount() {
        return list.getTotalCount();
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getEncodedNums() {
        StringBuilder sb = new StringBuilder();
        for(EncodeItem item: list.getItems()) {
            sb.append(item.encodeNum);
        }
        return sb.toString();
    }

    /**
     * Same walk as commonChars but returns the positions that differ; encoded "1234" and input
     * "1534" give [1].
     */
    public ArrayList<Integer> getMismatchIndices() {
        ArrayList<Integer> indices = new ArrayList<>();
        for(int i=0; i<input.length(); i++) {
            if(input.charAt(i)!=encoded.charAt(i)) {
                indices.add(i);
            }
        }
        return indices;
    }

    public String getInput() {
        return input;
    }

    // 将编码对象转变为字符串：charstr@num#charstr@num#...
    public String getSerialized() {
        StringBuilder sb = new StringBuilder();
        for(EncodeItem item: list.getItems()) {
            // Writes the length of encodeNum after @, not the digits, so item "ab" with encodeNum
            // "123" gives "ab@3#". Every entry, the last included, ends with #.
            sb.append(item.encodeStr).append("@").append(item.encodeNum.length()).append("#");
        }
        return sb.toString();
    }

}
