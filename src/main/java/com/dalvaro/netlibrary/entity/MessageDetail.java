/*
 * Holds the details of one chat message as plain mutable fields: message id, sender id and name,
 * the sender's icon extension and upload date, the text, the send time and a send state. Each
 * field is read and written only through its paired getter and setter. No method checks or
 * converts a value, so the string fields keep whatever they were given, including null.
 */
package com.dalvaro.netlibrary.entity;

public class MessageDetail {
    private String messageId;//消息id
    private String fromUserId;//消息发出方id
    private String fromUserName;//消息发出方姓名
    private String fromIconExt;//消息发出方图标扩展名
    private String fromIconUploadDate;//消息发出方图标上传日期
    private String message;//消息内容
    private String sendDate;//消息发送时间
    /**
     * An int with no initializer, so it is 0 until setSendState or a caller sets it. This class
     * gives no meaning to any value.
     */
    private int sendState;//消息发送状态

    public String getFromIconExt() {
        return fromIconExt;
    }

    public String getFromIconUploadDate() {
        return fromIconUploadDate;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSendDate() {
        return sendDate;
    }

    public int getSendState() {
        return sendState;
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

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    /**
     * Fills five of the eight fields. The two icon fields stay null and sendState stays 0 until
     * their setters are called.
     */
    public MessageDetail(String messageId, String fromUserId,
                         String fromUserName, String message, String sendDate) {
        super();
        this.messageId = messageId;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.message = message;
        this.sendDate = sendDate;
    }

    /**
     * Leaves every string field null and sendState 0, so callers build the object through the
     * setters.
     */
    public MessageDetail() {
    }
}
