/*
 * Reads one user profile from a UTF-8 XML stream with a pull parser and returns it as a
 * ChallengeUserInfo, or null when the stream is null or holds no UserInfo element. The loop walks
 * events until END_DOCUMENT and acts only on start tags. Each known tag name copies its element
 * text into one setter, so the order of fields inside the profile does not matter. A UserInfo
 * start tag must come before any field tag, because it creates the object the later tags fill.
 * Parse and number errors are not caught here and reach the caller through the declared Exception.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.ChallengeUserInfo;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChallengeUserInfoParser {
	
	public static ChallengeUserInfo parseChallengeUserInfo(InputStream xml) throws Exception{
		// Stays null unless a UserInfo start tag is seen, and that null is what the caller
		// receives for a document without one.
		ChallengeUserInfo userInfo = null;
		if(xml != null){
			XmlPullParserFactory xmlPP = XmlPullParserFactory.newInstance();
			XmlPullParser  parser = xmlPP.newPullParser();
			parser.setInput(xml, "utf-8");
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
					case XmlPullParser.START_TAG:
						// A second UserInfo start tag replaces the object, so only fields read
						// after the last one are returned.
						if("UserInfo".equals(parser.getName())){
							userInfo = new ChallengeUserInfo();
						}else if("user_id".equals(parser.getName())){
							// nextText reads the element's text and leaves the parser on its end
							// tag, so the following next() moves past this element instead of
							// reporting its text as a separate event.
							userInfo.setUserId(parser.nextText());
						}else if("name".equals(parser.getName())){
							userInfo.setUserName(parser.nextText());
						}else if("nick_name".equals(parser.getName())){
							userInfo.setNickName(parser.nextText());
						}else if("email".equals(parser.getName())){
							userInfo.setEmail(parser.nextText());
						}else if("login_times".equals(parser.getName())){
							// login_times must be a plain integer; text that Integer.parseInt
							// rejects throws NumberFormatException out of this method.
							userInfo.setLoginTimes(Integer.parseInt(parser.nextText()));
						}else if("last_login_date".equals(parser.getName())){
							userInfo.setLastLoginDate(parser.nextText());
						}else if("register_date".equals(parser.getName())){
							userInfo.setRegisterDate(parser.nextText());
						}else if("province".equals(parser.getName())){
							userInfo.setProvince(parser.nextText());
						}else if("city".equals(parser.getName())){
							userInfo.setCity(parser.nextText());
						}else if("district".equals(parser.getName())){
							userInfo.setDistrict(parser.nextText());
						}else if("title".equals(parser.getName())){
							userInfo.setTitle(parser.nextText());
						}else if("birthday".equals(parser.getName())){
							userInfo.setBirthday(parser.nextText());
						}else if("gender".equals(parser.getName())){
							userInfo.setGender(parser.nextText());
						}else if("school".equals(parser.getName())){
							userInfo.setSchool(parser.nextText());
						}else if("faculty".equals(parser.getName())){
							userInfo.setFaculty(parser.nextText());
						}else if("signature".equals(parser.getName())){
							// Only the signature is trimmed, so surrounding whitespace and line
							// breaks are dropped there while other text fields keep theirs.
							userInfo.setSignature(parser.nextText().trim());
						}else if("QQ".equals(parser.getName())){
							userInfo.setQq(parser.nextText());
						}else if("wechat".equals(parser.getName())){
							userInfo.setWechat(parser.nextText());
						}else if("weibo".equals(parser.getName())){
							userInfo.setWeibo(parser.nextText());
						}else if("fans_total".equals(parser.getName())){
							userInfo.setFansTotal(parser.nextText());
						}else if("fan_target_total".equals(parser.getName())){
							userInfo.setFanTargetTotal(parser.nextText());
						}else if("platform".equals(parser.getName())){
							userInfo.setPlatform(parser.nextText());
						}else if("icon_ext".equals(parser.getName())){
							userInfo.setIconExt(parser.nextText());
						}else if("icon_upload_date".equals(parser.getName())){
							userInfo.setIconUploadDate(parser.nextText());
						}else if("lattest_standard_game_id".equals(parser.getName())){
							userInfo.setLattestStandardGameId(parser.nextText());
						}else if("lattest_game_exec_id".equals(parser.getName())){
							userInfo.setLattestGameExecId(parser.nextText());
						}else if("exec_date".equals(parser.getName())){
							userInfo.setExecDate(parser.nextText());
						}else if("speed".equals(parser.getName())){
							// The raw value is divided by 100 with integer division, which
							// truncates: 1234 becomes 12 and 99 becomes 0.
							userInfo.setSpeed(Integer.parseInt(parser.nextText())/100);
						}else if("record_speed1".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							// set at a fixed index replaces an existing slot rather than
							// appending, so record_speedN always lands at index N-1 whatever order
							// the five tags arrive in. The collection from getRecordSpeed must
							// already have those slots. Values are scaled down by 100 like speed.
							userInfo.getRecordSpeed().set(0, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed2".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							userInfo.getRecordSpeed().set(1, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed3".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							userInfo.getRecordSpeed().set(2, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed4".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							userInfo.getRecordSpeed().set(3, Integer.parseInt(recordSpeed)/100);
						}else if("record_speed5".equals(parser.getName())){
							String recordSpeed = parser.nextText();
							userInfo.getRecordSpeed().set(4, Integer.parseInt(recordSpeed)/100);
						}else if("record_exec_id1".equals(parser.getName())){
							String recordExecId = parser.nextText();
							// Execution ids use the same index scheme as the record speeds but are
							// stored without the division by 100.
							userInfo.getRecordExecId().set(0, Integer.parseInt(recordExecId));
						}else if("record_exec_id2".equals(parser.getName())){
							String recordExecId = parser.nextText();
							userInfo.getRecordExecId().set(1, Integer.parseInt(recordExecId));
						}else if("record_exec_id3".equals(parser.getName())){
							String recordExecId = parser.nextText();
							userInfo.getRecordExecId().set(2, Integer.parseInt(recordExecId));
						}else if("record_exec_id4".equals(parser.getName())){
							String recordExecId = parser.nextText();
							userInfo.getRecordExecId().set(3, Integer.parseInt(recordExecId));
						}else if("record_exec_id5".equals(parser.getName())){
							String recordExecId = parser.nextText();
							userInfo.getRecordExecId().set(4, Integer.parseInt(recordExecId));
						}
					break;
				}
				// Because the switch only handles start tags, every other event and every unknown
				// tag name is skipped with no effect.
				eventType = parser.next();
			}
		}
		return userInfo;
	}
	
}
