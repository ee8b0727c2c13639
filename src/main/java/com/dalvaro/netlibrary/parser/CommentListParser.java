/*
 * Builds a list of CommentListItem from a UTF-8 XML stream, one entry per game_exec_comments
 * element. Its start tag creates the entry, the field tags inside set it, and its end tag adds it
 * to the list. The result is null for a null stream or when no such element appears; XML and
 * number errors propagate to the caller.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.CommentListItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CommentListParser {
	public static List<CommentListItem> parseCommentList(InputStream xml)throws Exception{
		List<CommentListItem> commentList = null;
		if(xml != null){
			XmlPullParserFactory xmlPP = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xmlPP.newPullParser();
			parser.setInput(xml, "utf-8");
			int eventType = parser.getEventType();
			CommentListItem comment = null;
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if("game_exec_comments".equals(parser.getName())){
						if(commentList == null){
							commentList = new ArrayList<CommentListItem>();
						}
						comment = new CommentListItem();
					}else if("rows".equals(parser.getName())){
						// rows is read for each entry and must parse as an integer; it is stored
						// on every comment, not on the list.
						comment.setRows(Integer.parseInt(parser.nextText()));
					}else if("user_id_commentator".equals(parser.getName())){
						comment.setUserId(parser.nextText());
					}else if("comment".equals(parser.getName())){
						comment.setComment(parser.nextText());
					}else if("nick_name".equals(parser.getName())){
						comment.setNick_name(parser.nextText());
					}else if("comment_date".equals(parser.getName())){
						comment.setComment_date(parser.nextText());
					}else if("icon_ext".equals(parser.getName())){
						comment.setIconExt(parser.nextText());
					}else if("icon_upload_date".equals(parser.getName())){
						comment.setIconUploadDate(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if("game_exec_comments".equals(parser.getName())){
						// Adding at the end tag keeps the list in document order, with each entry
						// complete when added.
						commentList.add(comment);
					}
					break;
				}
				eventType = parser.next();
			}
		}
		return commentList;
	}
}
