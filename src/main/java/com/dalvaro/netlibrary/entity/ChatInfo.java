/*
 * Wraps one chat message's detail with its read flag and send state. The no-arg constructor builds
 * an empty MessageDetail, so getMsgDetail returns an object on a fresh instance, and it starts
 * readed and send at 0, which the send comment calls sending.
 */
package com.dalvaro.netlibrary.entity;

public class ChatInfo {
	
	private MessageDetail msgDetail;//详细信息,包含用户ID，昵称，时间
	private int readed;//是否已读
	private int send;//是否发送,0:发送中，1：发送成功，2：发送失败
	
	public ChatInfo() {
		msgDetail = new MessageDetail();
		readed = 0;
		send = 0;
	}

	public MessageDetail getMsgDetail() {
		return msgDetail;
	}

	public int getReaded() {
		return readed;
	}

	public int getSend() {
		return send;
	}

	public void setMsgDetail(MessageDetail msgDetail) {
		this.msgDetail = msgDetail;
	}

	public void setReaded(int readed) {
		this.readed = readed;
	}

	public void setSend(int send) {
		this.send = send;
	}

	public ChatInfo(MessageDetail msgDetail, int readed, int send) {
		super();
		this.msgDetail = msgDetail;
		this.readed = readed;
		this.send = send;
	}

}
