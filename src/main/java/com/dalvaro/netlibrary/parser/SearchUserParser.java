/*
 * Parses the searchUser result into a list of SearchUserInfo entries, one per user_list element.
 * The pull loop creates an entry at each user_list start tag, copies child element text into it
 * (converting ids and speeds to integers) and appends it at the matching end tag. Each entry also
 * carries two five-slot lists, for record speeds and record execution ids, filled by index from
 * the numbered record_speedN and record_exec_idN elements. A null stream or a document without
 * user_list returns null.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.SearchUserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchUserParser {

    /**
     * 根据输入流解析搜索用户列表
     *
     * @param inStream:xml文档流
     * @return List<SearchUserInfo>:搜索用户列表
     */
    public static List<SearchUserInfo> parseSearchUserList(
            InputStream inStream) throws Exception {
        // Created on the first user_list only, so every entry lands in the same list.
        List<SearchUserInfo> userList = null;
        SearchUserInfo user = null;
        if (inStream != null) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("user_list".equals(parser.getName())) {
                            if (userList == null) {
                                userList = new ArrayList<SearchUserInfo>();
                            }
                            // A new entry replaces the previous one in this local; the previous
                            // one is already in the list if its end tag was read.
                            user = new SearchUserInfo();
                        } else if ("user_id".equals(parser.getName())) {
                            user.setUserId(parser.nextText());
                        } else if ("nick_name".equals(parser.getName())) {
                            user.setNickName(parser.nextText());
                        } else if ("signature".equals(parser.getName())) {
                            user.setSignature(parser.nextText());
                        } else if ("province".equals(parser.getName())) {
                            user.setProvince(parser.nextText());
                        } else if ("city".equals(parser.getName())) {
                            user.setCity(parser.nextText());
                        } else if ("district".equals(parser.getName())) {
                            user.setDistrict(parser.nextText());
                        } else if ("icon_ext".equals(parser.getName())) {
                            user.setIconExt(parser.nextText());
                        } else if ("icon_upload_date".equals(parser.getName())) {
                            user.setIcon_upload_date(parser.nextText());
                        } else if ("lattest_standard_game_id".equals(parser.getName())) {
                            // Stored through setLattestGameId. This conversion, like every
                            // Integer.parseInt below, throws NumberFormatException on empty or
                            // non-numeric text and aborts the whole parse.
                            user.setLattestGameId(Integer.parseInt(parser.nextText()));
                        } else if ("lattest_game_exec_id".equals(parser.getName())) {
                            user.setLattestGameExecId(Integer.parseInt(parser.nextText()));
                        } else if ("exec_date".equals(parser.getName())) {
                            user.setExecDate(parser.nextText());
                        } else if ("speed".equals(parser.getName())) {
                            // Speeds are integer-divided by 100, so a value of 9876 becomes 98.
                            user.setSpeed(Integer.parseInt(parser.nextText()) / 100);
                        } else if ("record_speed1".equals(parser.getName())) {
                            // The text is read into a local first because nextText() moves the
                            // parser to the element's end tag. The tag suffixes 1 to 5 map to list
                            // indexes 0 to 4.
                            String text = parser.nextText();
                            // set() replaces an existing slot and cannot grow the list, so
                            // getRecordSpeeds() must already hold at least five elements;
                            // otherwise this throws IndexOutOfBoundsException.
                            user.getRecordSpeeds().set(0, Integer.parseInt(text) / 100);
                        } else if ("record_speed2".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordSpeeds().set(1, Integer.parseInt(text) / 100);
                        } else if ("record_speed3".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordSpeeds().set(2, Integer.parseInt(text) / 100);
                        } else if ("record_speed4".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordSpeeds().set(3, Integer.parseInt(text) / 100);
                        } else if ("record_speed5".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordSpeeds().set(4, Integer.parseInt(text) / 100);
                        } else if ("record_exec_id1".equals(parser.getName())) {
                            String text = parser.nextText();
                            // Execution ids go unscaled into the parallel list from
                            // getRecordExecIds(), which has the same five-slot requirement.
                            user.getRecordExecIds().set(0, Integer.parseInt(text));
                        } else if ("record_exec_id2".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordExecIds().set(1, Integer.parseInt(text));
                        } else if ("record_exec_id3".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordExecIds().set(2, Integer.parseInt(text));
                        } else if ("record_exec_id4".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordExecIds().set(3, Integer.parseInt(text));
                        } else if ("record_exec_id5".equals(parser.getName())) {
                            String text = parser.nextText();
                            user.getRecordExecIds().set(4, Integer.parseInt(text));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only the user_list end tag commits an entry; field end tags are consumed
                        // by nextText() and the following next().
                        if ("user_list".equals(parser.getName())) {
                            userList.add(user);
                        }
                        break;
                }
                eventType = parser.next();
            }
        }
        return userList;
    }

}
