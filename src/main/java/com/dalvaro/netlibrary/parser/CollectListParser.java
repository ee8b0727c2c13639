/*
 * Turns a UTF-8 XML stream into a list of CollectEntity, one per collection_list element. The
 * element's start tag opens a fresh entry, the field tags inside fill it, and the matching end tag
 * appends it. Returns null for a null stream or a document with no collection_list element, and
 * passes parse and number errors to the caller.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.CollectEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CollectListParser {
	public static List<CollectEntity> parseCollectList(InputStream xml)throws Exception{
		List<CollectEntity> collectList = null;
		if(xml !=null){
			XmlPullParserFactory xmlPP = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xmlPP.newPullParser();
			parser.setInput(xml, "utf-8");
			int eventType = parser.getEventType();
			CollectEntity collect = null;
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case XmlPullParser.START_TAG:
					if("collection_list".equals(parser.getName())){
						if(collectList == null){
							collectList = new ArrayList<CollectEntity>();
						}
						// Field tags must appear inside a collection_list element, which creates
						// the entry they fill. All values stay as text; speed comes as 100x, as elsewhere.
						collect = new CollectEntity();
					}else if("collection_id".equals(parser.getName())){
						collect.setCollection_id(parser.nextText());
					}else if("title".equals(parser.getName())){
						collect.setTitle(parser.nextText());
					}else if("target_user_id".equals(parser.getName())){
						collect.setTarget_user_id(parser.nextText());
					}else if("game_exec_id".equals(parser.getName())){
						collect.setGame_exec_id(parser.nextText());
					}else if("speed".equals(parser.getName())){
						// The value is scaled down to a whole number and stored back as text, for
						// example "2550" becomes "25".
						collect.setSpeed(String.valueOf(Integer.parseInt(parser.nextText())/100));
					}else if("collect_date".equals(parser.getName())){
						collect.setCollect_date(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if("collection_list".equals(parser.getName())){
						// Adding at the end tag means each entry is appended after all of its
						// fields have been set, and list order follows document order.
						collectList.add(collect);
					}
					break;
				}
				eventType = parser.next();
			}
		}
		return collectList;
	}
}
