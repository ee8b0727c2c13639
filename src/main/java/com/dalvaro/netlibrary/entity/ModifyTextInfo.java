/*
 * Holds a row number, a column number and an EncodeItem in public fields, with no accessors.
 */
package com.dalvaro.netlibrary.entity;

public class ModifyTextInfo {
	public int rowNum;
	public int colNum;
	public EncodeItem encodeItem;
}
