/*
 * Turns an XML document of game records into a list of GameRecordToday objects using a pull-parser
 * loop. A game_record_today or game_record start tag opens a new record, the child elements up to
 * its end tag fill that record's fields, and the matching end tag appends it to the list.
 * SoapResponseParser sends the getTopNHeroToday, getTopNRecord and getTodayTopNHotGameExec results
 * through this one method, so both container tag names are accepted. The record being filled is
 * held in a local that each container start tag replaces.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 游戏过程（或纪录）解析器
 */
public class GameRecordTodayParser {

    /**
     * 根据输入流解析游戏纪录列表
     *
     * @param inStream:xml文档流
     * @return List<GameRecordToday>:游戏纪录列表
     */
    public static List<GameRecordToday> parseGameRecordTodayList(InputStream inStream)
            throws Exception {
        // Stays null until the first container tag is seen, so a null stream or a document with no
        // records returns null rather than an empty list.
        List<GameRecordToday> tracks = null;
        GameRecordToday itemRecord = null;
        if (inStream != null) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inStream, "utf-8");
            int eventType = parser.getEventType();
            // Each pass handles the current event and then advances with next(). The nextText()
            // calls in the branches already move the parser onto each field element's end tag, so
            // the switch never sees those end tags.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("game_record_today".equals(parser.getName())
                                || "game_record".equals(parser.getName())) {
                            // The list is created only on the first container, so later records
                            // accumulate in the same list.
                            if (tracks == null) {
                                tracks = new ArrayList<GameRecordToday>();
                            }
                            // Every container start tag starts a fresh record, so fields read
                            // after it belong to the new record only.
                            itemRecord = new GameRecordToday();
                        } else if ("position".equals(parser.getName())) {
                            itemRecord.setPosition(parser.nextText());
                        } else if ("Standard_Game_ID".equals(parser.getName())) {
                            itemRecord.setStandardGameId(parser.nextText());
                        } else if ("nick_name".equals(parser.getName())) {
                            itemRecord.setNickName(parser.nextText());
                        } else if ("user_id".equals(parser.getName())) {
                            itemRecord.setUserId(parser.nextText());
                        } else if ("game_exec_id".equals(parser.getName())) {
                            itemRecord.setGameExecId(parser.nextText());
                        } else if ("speed".equals(parser.getName())) {
                            // Speed arrives as an integer, is integer-divided by 100, and is
                            // stored as text. For example, "12345" becomes 123 and is stored as
                            // "123". Non-numeric text throws NumberFormatException out of the
                            // method.
                            itemRecord.setSpeed(String.valueOf(Integer.parseInt(parser.nextText()) / 100));
                        } else if ("province".equals(parser.getName())) {
                            itemRecord.setProvince(parser.nextText());
                        } else if ("city".equals(parser.getName())) {
                            itemRecord.setCity(parser.nextText());
                        } else if ("upload_date".equals(parser.getName())) {
                            itemRecord.setUploadDate(parser.nextText());
                        } else if ("icon_ext".equals(parser.getName())) {
                            itemRecord.setIcon_ext(parser.nextText());
                        } else if ("icon_upload_date".equals(parser.getName())) {
                            itemRecord.setIcon_upload_date(parser.nextText());
                        } else if ("like_total".equals(parser.getName())) {
                            itemRecord.setLikeTotal(parser.nextText());
                        } else if ("comment_total".equals(parser.getName())) {
                            itemRecord.setCommentTotal(parser.nextText());
                        } else if ("title".equals(parser.getName())) {
                            itemRecord.setTitle(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Both container names close a record the same way; a record whose end tag
                        // never arrives is not added.
                        if ("game_record_today".equals(parser.getName())) {
                            tracks.add(itemRecord);
                        } else if ("game_record".equals(parser.getName())) {
                            tracks.add(itemRecord);
                        }
                        break;
                }
                eventType = parser.next();
            }
        }
        return tracks;
    }

}
