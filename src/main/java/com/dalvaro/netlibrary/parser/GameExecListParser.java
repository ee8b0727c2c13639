/*
 * Collects game execution summaries from a UTF-8 XML stream into a list of GameExecItem, one per
 * game_exec_list element. Each entry is created at the element's start tag and appended at its end
 * tag. Returns null for a null stream or when no such element occurs, and passes parse or number
 * errors to the caller.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.GameExecItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GameExecListParser {
	public static List<GameExecItem> parseGameExecList(InputStream xml) throws Exception{
		List<GameExecItem> gameExecList = null;
		if(xml !=null){
			XmlPullParserFactory xmlPP = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xmlPP.newPullParser();
			parser.setInput(xml, "utf-8");
			int eventType = parser.getEventType();
			GameExecItem gameExec = null;
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case XmlPullParser.START_TAG:
					if("game_exec_list".equals(parser.getName())){
						if(gameExecList == null){
							gameExecList = new ArrayList<GameExecItem>();
						}
						gameExec = new GameExecItem();
					}else if("game_exec_id".equals(parser.getName())){
						gameExec.setGameExecId(Integer.parseInt(parser.nextText()));
					}else if("standard_game_id".equals(parser.getName())){
						gameExec.setStandardGameId(Integer.parseInt(parser.nextText()));
					}else if("user_id".equals(parser.getName())){
						// user_id is kept as text here, while the other ids are parsed to int.
						gameExec.setUserId(parser.nextText());
					}else if("type".equals(parser.getName())){
						gameExec.setType(Integer.parseInt(parser.nextText()));
					}else if("upload_date".equals(parser.getName())){
						gameExec.setUploadDate(parser.nextText());
					}else if("speed".equals(parser.getName())){
						// The raw value is divided by 100 and truncated, so 850 becomes 8.
						gameExec.setSpeed(Integer.parseInt(parser.nextText())/100);
					}else if("time_used".equals(parser.getName())){
						gameExec.setTimeUsed(Integer.parseInt(parser.nextText()));
					}else if("standard_game_name".equals(parser.getName())){
						gameExec.setStandardGameName(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if("game_exec_list".equals(parser.getName())){
						gameExecList.add(gameExec);
					}
					break;
				}
				eventType = parser.next();
			}
		}
		return gameExecList;
	}
}
