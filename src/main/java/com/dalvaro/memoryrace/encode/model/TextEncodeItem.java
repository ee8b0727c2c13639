/*
 * An EncodeItem that also carries a text string, read and set through plain accessors.
 */
package com.dalvaro.memoryrace.encode.model;

import com.dalvaro.netlibrary.entity.EncodeItem;

public class TextEncodeItem extends EncodeItem {

    protected String text;

    public TextEncodeItem() {

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
