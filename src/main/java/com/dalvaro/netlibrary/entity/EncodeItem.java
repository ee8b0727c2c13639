/*
 * Pairs an encoded string with its number string; the fields are public and also reachable through
 * setters.
 */
package com.dalvaro.netlibrary.entity;

public class EncodeItem {
	
	public String encodeStr;
	public String encodeNum;
	
	public EncodeItem(){
		
	}
	
	public String getEncodeNum() {
		return encodeNum;
	}
	public void setEncodeNum(String encodeNum) {
		this.encodeNum = encodeNum;
	}
	public String getEncodeStr() {
		return encodeStr;
	}
	public void setEncodeStr(String encodeStr) {
		this.encodeStr = encodeStr;
	}
	/**
	 * Counts the characters in encodeNum and returns 0 when it is null. For example, "305" gives
	 * 3.
	 */
	public int getNumCount() {
		return encodeNum!=null?encodeNum.length():0;
	}
	
	public EncodeItem(String encodeStr, String encodeNum) {
		super();
		this.encodeStr = encodeStr;
		this.encodeNum = encodeNum;
	}

	
}
