/*
 * Pairs a location string with peg content. PegItem joins these pairs into text and splits that
 * text back into pairs.
 */
package com.dalvaro.netlibrary.entity;

public class PegContent {
	private String location;
	private String peg_content;

	public String getLocation() {
		return location;
	}

	public String getPeg_content() {
		return peg_content;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPeg_content(String peg_content) {
		this.peg_content = peg_content;
	}
}
