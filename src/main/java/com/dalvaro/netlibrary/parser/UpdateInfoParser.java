/*
 * Reads update details from a UTF-8 XML stream into a map whose keys equal the four tag names
 * version, download_path, update_now and update_detail. The map exists only after an update_path
 * start tag, so those four tags must come after it. The result is null for a null stream or when
 * update_path never appears. A repeated tag overwrites the earlier value.
 */
package com.dalvaro.netlibrary.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateInfoParser {
	public static HashMap<String,String> parseUpdateInfo(InputStream xml){
		HashMap<String,String> updateInfo = null;
		if(xml!=null){
			XmlPullParserFactory xmlPP;
			XmlPullParser  parser;
			try {
				xmlPP = XmlPullParserFactory.newInstance();
				
				parser = xmlPP.newPullParser();
				parser.setInput(xml, "utf-8");
				int eventType = parser.getEventType();
				while(eventType !=XmlPullParser.END_DOCUMENT){
					switch(eventType){
					case XmlPullParser.START_TAG:
						if("update_path".equals(parser.getName())){
							if(updateInfo == null){
								updateInfo = new HashMap<String,String>();				
							}
						}else if("version".equals(parser.getName())){
							updateInfo.put("version", parser.nextText());
						}else if("download_path".equals(parser.getName())){
							updateInfo.put("download_path", parser.nextText());
						}else if("update_now".equals(parser.getName())){
							updateInfo.put("update_now", parser.nextText());
						}else if("update_detail".equals(parser.getName())){
							updateInfo.put("update_detail", parser.nextText());
						}
						break;
					}
					eventType = parser.next();
				}
				
			} catch (XmlPullParserException e) {			
				e.printStackTrace();
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}
		return updateInfo;
	}
}
