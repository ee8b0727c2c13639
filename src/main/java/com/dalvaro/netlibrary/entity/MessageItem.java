/*
 * Stores one message entry: its id, sender id and name, content, time, a sent flag, a head URL,
 * icon fields, a send state and a send serial number. It implements Serializable, so instances can
 * be written and read back with Java object serialization. Access is only through plain getters
 * and setters, with no checks.
 */
package com.dalvaro.netlibrary.entity;

import java.io.Serializable;

public class MessageItem implements Serializable{
    /**
     * A fixed serialVersionUID lets previously serialized instances load as long as this value
     * stays the same. Changing it makes reading those instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1180120430597964997L;
    /**
     * A boolean, so its getter is isSendMsg rather than get-prefixed, following the JavaBean
     * convention. It is false until set.
     */
    private boolean sendMsg;
    private String headUrl;
    private int sendState;//发送状态
    private String messageId;//消息id
    private String fromIconExt;//头像扩展名
    private String fromIconUploadDate;//头像上传时间
    private String name;

    private String content;
    private String time;
    private String fromUserId;//发送方id

    /**
     * Like sendState, it defaults to 0, so an unset item cannot be told apart from one explicitly
     * set to 0.
     */
    private int sendSerialNum;//发送序列

    public String getContent() {
        return content;
    }

    public String getFromIconExt() {
        return fromIconExt;
    }

    public String getFromIconUploadDate() {
        return fromIconUploadDate;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public int getSendSerialNum() {
        return sendSerialNum;
    }

    public int getSendState() {
        return sendState;
    }

    public String getTime() {
        return time;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromIconExt(String fromIconExt) {
        this.fromIconExt = fromIconExt;
    }

    public void setFromIconUploadDate(String fromIconUploadDate) {
        this.fromIconUploadDate = fromIconUploadDate;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }

    public void setSendSerialNum(int sendSerialNum) {
        this.sendSerialNum = sendSerialNum;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
