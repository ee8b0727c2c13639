/*
 * Parses a UTF-8 XML stream into a list of FansTargetInfo entries for either of two document
 * shapes: entries wrapped in fan_target_list elements or in fans_list elements. Each wrapper start
 * tag creates a new entry, each known field tag inside it calls one setter, and the wrapper end
 * tag appends the entry. Returns null for a null stream or when neither wrapper occurs. Parse and
 * number errors reach the caller.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FansTargetParser {
	public static List<FansTargetInfo> parseFansTargets(InputStream xml) throws Exception{
		List<FansTargetInfo> fanTargetList = null;
		if(xml != null){
			XmlPullParserFactory xmlPP = XmlPullParserFactory.newInstance();
			XmlPullParser  parser = xmlPP.newPullParser();
			parser.setInput(xml, "utf-8");
			int eventType = parser.getEventType();
			FansTargetInfo item = null;
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
					case XmlPullParser.START_TAG:
						// Accepting both wrapper names lets one method serve both lists. The
						// end-tag test repeats the same pair, so every entry that is opened is
						// also added.
						if("fan_target_list".equals(parser.getName())||"fans_list".equals(parser.getName())){
							if(fanTargetList == null){
								fanTargetList = new ArrayList<FansTargetInfo>();
							}
							item = new FansTargetInfo();
						}else if("fan_target_id".equals(parser.getName())||"fans_user_id".equals(parser.getName())){
							item.setFanTargetId(parser.nextText());
						}else if("nick_name".equals(parser.getName())){
							item.setNickName(parser.nextText());
						}else if("city".equals(parser.getName())){
							item.setCity(parser.nextText());
						}else if("district".equals(parser.getName())){
							item.setDistrict(parser.nextText());
						}else if("icon_ext".equals(parser.getName())){
							item.setIconExt(parser.nextText());
						}else if("icon_upload_date".equals(parser.getName())){
							item.setIcon_upload_date(parser.nextText());
						}else if("lattest_standard_game_id".equals(parser.getName())){
							// Unlike the text fields, these ids are parsed to int, so a
							// non-numeric value throws NumberFormatException.
							item.setLattestGameId(Integer.parseInt(parser.nextText()));
						}else if("lattest_game_exec_id".equals(parser.getName())){
							item.setLattestGameExecId(Integer.parseInt(parser.nextText()));
						}else if("exec_date".equals(parser.getName())){
							item.setExecDate(parser.nextText());
						}else if("speed".equals(parser.getName())){
							// Integer division by 100 truncates, for example 4599 becomes 45.
							item.setSpeed(Integer.parseInt(parser.nextText())/100);
						}else if("record_speed1".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							// Each record_speedN writes slot N-1 by index instead of appending, so
							// the getRecordSpeeds collection must already have five slots, and tag
							// order does not matter.
							item.getRecordSpeeds().set(0, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed2".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							item.getRecordSpeeds().set(1, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed3".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							item.getRecordSpeeds().set(2, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed4".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							item.getRecordSpeeds().set(3, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed5".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							item.getRecordSpeeds().set(4, Integer.parseInt(recordSpeed)/100);
						}else if("record_exec_id1".equals(parser.getName())){
							String recordExecId = parser.nextText();
							// Execution ids use the same slot numbering as the record speeds but
							// are kept unscaled.
							item.getRecordExecIds().set(0, Integer.parseInt(recordExecId));
						}else if("record_exec_id2".equals(parser.getName())){
							String recordExecId = parser.nextText();
							item.getRecordExecIds().set(1, Integer.parseInt(recordExecId));
						}else if("record_exec_id3".equals(parser.getName())){
							String recordExecId = parser.nextText();
							item.getRecordExecIds().set(2, Integer.parseInt(recordExecId));
						}else if("record_exec_id4".equals(parser.getName())){
							String recordExecId = parser.nextText();
							item.getRecordExecIds().set(3, Integer.parseInt(recordExecId));
						}else if("record_exec_id5".equals(parser.getName())){
							String recordExecId = parser.nextText();
							item.getRecordExecIds().set(4, Integer.parseInt(recordExecId));
						}
					break;
					case XmlPullParser.END_TAG:
						if("fan_target_list".equals(parser.getName())||"fans_list".equals(parser.getName())){
							fanTargetList.add(item);
						}
					break;
				}
				eventType = parser.next();
			}
		}
		return fanTargetList;
	}
}
