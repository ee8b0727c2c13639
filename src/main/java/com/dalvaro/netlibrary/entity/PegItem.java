/*
 * Holds a peg's id, name, length and isMe value, plus a list of PegContent pairs. It converts that
 * list to and from a single string. getPegContentStr writes the list out, and splitPegContentStr
 * parses such a string and appends the pairs it finds to the same list.
 */
package com.dalvaro.netlibrary.entity;

import java.util.ArrayList;

public class PegItem {
	private int pegId;
	private String pegName;
	private int pegLength;
	private ArrayList<PegContent> pegContent;

	private int isMe;

	public int getIsMe() {
		return isMe;
	}

	public ArrayList<PegContent> getPegContent() {
		return pegContent;
	}

	// 格式：location&&peg_content，多项以 ; 分隔
	public String getPegContentStr() {
		// A null or empty list gives "". A null entry adds nothing but still gets a separator, so
		// a list of A, null, B gives "A;;B". A null location or content is written as the text
		// "null".
		StringBuffer sb = new StringBuffer();
		if (pegContent != null && pegContent.size() > 0) {
			for (int i = 0; i < pegContent.size(); ++i) {
				PegContent content = pegContent.get(i);
				if (content != null) {
					sb.append(content.getLocation()).append("&&")
							.append(content.getPeg_content());
				}
				if (i < pegContent.size() - 1) {
					sb.append(";");
				}
			}
		}

		return sb.toString();
	}

	public int getPegId() {
		return pegId;
	}

	public int getPegLength() {
		return pegLength;
	}

	public String getPegName() {
		return pegName;
	}

	public void setIsMe(int isMe) {
		this.isMe = isMe;
	}

	public void setPegContent(ArrayList<PegContent> pegContent) {
		this.pegContent = pegContent;
	}

	public void setPegId(int pegId) {
		this.pegId = pegId;
	}

	public void setPegLength(int pegLength) {
		this.pegLength = pegLength;
	}

	public void setPegName(String pegName) {
		this.pegName = pegName;
	}

	/**
	 * Appends to the existing list rather than replacing it, so parsing the same string twice
	 * duplicates entries. Text containing ";" or "&&" inside a location or content does not
	 * survive a round trip through getPegContentStr.
	 */
	public void splitPegContentStr(String pegContentStr) {
		if (pegContentStr != null && !"".equals(pegContentStr)) {
			String[] alls = pegContentStr.split(";");
			if (alls != null && alls.length > 0) {
				for (int i = 0; i < alls.length; ++i) {
					String str = alls[i];
					if (str != null) {
						String[] strArr = str.split("&&");
						// Only pieces that split into exactly two parts are kept. With "a&&b;c"
						// only (a, b) is added. String.split drops trailing empty strings, so
						// "a&&" yields one part and is skipped.
						if (strArr != null && strArr.length == 2) {
							PegContent content = new PegContent();
							content.setLocation(strArr[0]);
							content.setPeg_content(strArr[1]);
							// The list is created only when the first valid pair appears. A null,
							// empty or unparseable input therefore leaves a null list null.
							if (pegContent == null) {
								pegContent = new ArrayList<PegContent>();
							}
							pegContent.add(content);
						}
					}
				}
			}
		}
	}
}
