/*
 * Builds a list of RelatedRecord objects from the XML returned for getUserRelatedRecord, treating
 * each record_list element as one record rather than as the whole list. A record_list start tag
 * creates a fresh record, its child elements set fields, and its end tag appends it. The list
 * itself is created lazily on the first record, so a null stream or a document without record_list
 * yields null.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.RelatedRecord;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RelatedRecordParser {

    /**
     * 根据输入流解析关联记录列表
     *
     * @param inStream:xml文档流
     * @return List<RelatedRecord>:关联记录列表
     */
    public static List<RelatedRecord> parseRelatedRecordList(
            InputStream inStream) throws Exception {
        List<RelatedRecord> relatedRecords = null;
        RelatedRecord record = null;
        if (inStream != null) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("record_list".equals(parser.getName())) {
                            if (relatedRecords == null) {
                                relatedRecords = new ArrayList<RelatedRecord>();
                            }
                            record = new RelatedRecord();
                        } else if ("scope".equals(parser.getName())) {
                            record.setScope(parser.nextText());
                        } else if ("speed".equals(parser.getName())) {
                            // Integer division drops the last two digits, so "4567" gives 45. This
                            // field and the two id fields below throw NumberFormatException on
                            // non-numeric text, which leaves the method.
                            record.setSpeed(Integer.parseInt(parser.nextText()) / 100);
                        } else if ("game_exec_id".equals(parser.getName())) {
                            record.setGameExecId(Integer.parseInt(parser.nextText()));
                        } else if ("user_id".equals(parser.getName())) {
                            record.setUserId(Integer.parseInt(parser.nextText()));
                        } else if ("icon_ext".equals(parser.getName())) {
                            record.setIcon_ext(parser.nextText());
                        } else if ("icon_upload_date".equals(parser.getName())) {
                            record.setIcon_upload_date(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("record_list".equals(parser.getName())) {
                            relatedRecords.add(record);
                        }
                        break;
                }
                // nextText() in the branches already stops on each field's end tag, so this call
                // steps past it and only record_list end tags reach the END_TAG case.
                eventType = parser.next();
            }
        }
        return relatedRecords;
    }

}
