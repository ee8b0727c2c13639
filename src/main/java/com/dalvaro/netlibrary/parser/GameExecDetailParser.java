/*
 * Reads one game execution record from a UTF-8 XML stream into a GameExecDetail, returning null
 * for a null stream or for a document without a game_exec_detail element. The game_exec_detail
 * start tag creates the object, and each later known tag sets one field. Ids, type, time and the
 * totals are parsed as int; the other fields are kept as text. Because that tag creates the
 * object, every field tag must follow it.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.GameExecDetail;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GameExecDetailParser {
	public static GameExecDetail parseGameExecDetail(InputStream xml) throws Exception{
		GameExecDetail gameExecDetail = null;
		if(xml != null){
			XmlPullParserFactory xmlPP = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xmlPP.newPullParser();
			parser.setInput(xml, "utf-8");
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case XmlPullParser.START_TAG:
					if("game_exec_detail".equals(parser.getName())){
						gameExecDetail = new GameExecDetail();
					}else if("game_exec_id".equals(parser.getName())){
						gameExecDetail.setGameExecId(Integer.parseInt(parser.nextText()));
					}else if("game_id".equals(parser.getName())){
						gameExecDetail.setGameId(Integer.parseInt(parser.nextText()));
					}else if("standard_game_id".equals(parser.getName())){
						gameExecDetail.setStandardGameId(Integer.parseInt(parser.nextText()));
					}else if("user_id".equals(parser.getName())){
						gameExecDetail.setUserId(Integer.parseInt(parser.nextText()));
					}else if("type".equals(parser.getName())){
						gameExecDetail.setType(Integer.parseInt(parser.nextText()));
					}else if("saved_number".equals(parser.getName())){
						gameExecDetail.setSavedNumber(parser.nextText());
					}else if("memory_content".equals(parser.getName())){
						gameExecDetail.setMemoryContent(parser.nextText());
					}else if("remembered_number".equals(parser.getName())){
						// The remembered_number tag feeds setRememberNumber, so the XML name and
						// the entity setter name differ here.
						gameExecDetail.setRememberNumber(parser.nextText());
					}else if("upload_date".equals(parser.getName())){
						gameExecDetail.setUploadDate(parser.nextText());
					}else if("speed".equals(parser.getName())){
						// The value is scaled down by 100 with truncation, so 1999 becomes 19.
						// time_used below is stored as given.
						gameExecDetail.setSpeed(Integer.parseInt(parser.nextText())/100);						
					}else if("time_used".equals(parser.getName())){
						gameExecDetail.setTimeUsed(Integer.parseInt(parser.nextText()));
					}else if("standard_game_name".equals(parser.getName())){
						gameExecDetail.setStandardGameName(parser.nextText());
					}else if("collector_total".equals(parser.getName())){
						String collectorTotal = parser.nextText();
						// A null text becomes 0 instead of reaching Integer.parseInt; any non-null
						// text must still be a valid integer. The like and comment totals follow
						// the same rule.
						gameExecDetail.setCollectorTotal((collectorTotal!=null?Integer.parseInt(collectorTotal):0));
					}else if("like_total".equals(parser.getName())){
						String likeTotal = parser.nextText();
						gameExecDetail.setLikeTotal(likeTotal!=null?Integer.parseInt(likeTotal):0);
					}else if("comment_total".equals(parser.getName())){
						String commentTotal = parser.nextText();
						gameExecDetail.setCommentTotal(commentTotal!=null?Integer.parseInt(commentTotal):0);
					}else if("title".equals(parser.getName())){
						gameExecDetail.setTitle(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
		}
		return gameExecDetail;
	}
}
