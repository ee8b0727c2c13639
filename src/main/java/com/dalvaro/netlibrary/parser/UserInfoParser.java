/*
 * Reads one user's profile from the getMyProfile XML into a single UserInfo object. Unlike the
 * list parsers, the loop reacts only to start tags: myInfo creates the object, and every
 * recognised child element sets one field from its text, with counts, ids and speeds converted to
 * integers. Speeds are scaled down by 100, and the five record speeds and execution ids are
 * written by index into lists the object supplies. The method returns the object it built, or null
 * when the stream is null or no myInfo element appears.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.UserInfo;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 个人信息查询解析器
 */
public class UserInfoParser {

    /**
     * 根据输入流解析个人信息
     *
     * @param inStream:xml文档流
     * @return UserInfo:个人信息
     */
    public static UserInfo parseUserInfo(InputStream inStream)
            throws Exception {
        // Remains null unless a myInfo start tag is read. If the document holds several myInfo
        // elements, each one replaces the object and the last one is returned.
        UserInfo userInfo = null;
        if (inStream != null) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // There is no END_TAG case because nothing is collected at the end of an element.
                // Field end tags are consumed by nextText() and the following next().
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("myInfo".equals(parser.getName())) {
                            userInfo = new UserInfo();
                        } else if ("user_id".equals(parser.getName())) {
                            userInfo.setUserId(parser.nextText());
                        } else if ("nick_name".equals(parser.getName())) {
                            userInfo.setNickName(parser.nextText());
                        } else if ("email".equals(parser.getName())) {
                            userInfo.setEmail(parser.nextText());
                        } else if ("login_times".equals(parser.getName())) {
                            // login_times and the other integer fields throw NumberFormatException
                            // on empty or non-numeric text. The exception propagates to the
                            // caller, and SoapResponseParser turns it into its parseError
                            // exception.
                            userInfo.setLoginTimes(Integer.parseInt(parser.nextText()));
                        } else if ("last_login_date".equals(parser.getName())) {
                            userInfo.setLastLoginDate(parser.nextText());
                        } else if ("register_date".equals(parser.getName())) {
                            userInfo.setRegisterDate(parser.nextText());
                        } else if ("province".equals(parser.getName())) {
                            userInfo.setProvince(parser.nextText());
                        } else if ("city".equals(parser.getName())) {
                            userInfo.setCity(parser.nextText());
                        } else if ("district".equals(parser.getName())) {
                            userInfo.setDistrict(parser.nextText());
                        } else if ("title".equals(parser.getName())) {
                            userInfo.setTitle(parser.nextText());
                        } else if ("birthday".equals(parser.getName())) {
                            userInfo.setBirthday(parser.nextText());
                        } else if ("gender".equals(parser.getName())) {
                            userInfo.setGender(parser.nextText());
                        } else if ("school".equals(parser.getName())) {
                            userInfo.setSchool(parser.nextText());
                        } else if ("faculty".equals(parser.getName())) {
                            userInfo.setFaculty(parser.nextText());
                        } else if ("organization".equals(parser.getName())) {
                            userInfo.setOrganization(parser.nextText());
                        } else if ("department".equals(parser.getName())) {
                            userInfo.setDepartment(parser.nextText());
                        } else if ("signature".equals(parser.getName())) {
                            // Only the signature is trimmed of leading and trailing whitespace;
                            // every other text field is kept exactly as read.
                            userInfo.setSignature(parser.nextText().trim());
                        } else if ("QQ".equals(parser.getName())) {
                            userInfo.setQq(parser.nextText());
                        } else if ("wechat".equals(parser.getName())) {
                            userInfo.setWechat(parser.nextText());
                        } else if ("weibo".equals(parser.getName())) {
                            userInfo.setWeibo(parser.nextText());
                        } else if ("fans_total".equals(parser.getName())) {
                            userInfo.setFansTotal(Integer.parseInt(parser.nextText()));
                        } else if ("fan_target_total".equals(parser.getName())) {
                            userInfo.setFanTargetTotal(Integer.parseInt(parser.nextText()));
                        } else if ("platform".equals(parser.getName())) {
                            userInfo.setPlatform(parser.nextText());
                        } else if ("icon_ext".equals(parser.getName())) {
                            userInfo.setIconExt(parser.nextText());
                        } else if ("icon_upload_date".equals(parser.getName())) {
                            userInfo.setIcon_upload_date(parser.nextText());
                        } else if ("z_code_verified".equals(parser.getName())) {
                            userInfo.setzCodeVerified(Integer.parseInt(parser.nextText()));
                        } else if ("speed".equals(parser.getName())) {
                            // Integer division truncates, so a speed of 1599 is stored as 15.
                            userInfo.setSpeed(Integer.parseInt(parser.nextText()) / 100);
                        } else if ("exec_date".equals(parser.getName())) {
                            userInfo.setExecDate(parser.nextText());
                        } else if ("lattest_standard_game_id".equals(parser.getName())) {
                            userInfo.setLattestStandardGameId(Integer.parseInt(parser.nextText()));
                        } else if ("lattest_game_exec_id".equals(parser.getName())) {
                            userInfo.setLattestGameExecId(Integer.parseInt(parser.nextText()));
                        } else if ("record_speed1".equals(parser.getName())) {
                            String text = parser.nextText();
                            // set() only replaces existing elements, so the list from
                            // getRecordSpeeds() must already have five slots; a shorter list makes
                            // this throw IndexOutOfBoundsException.
                            userInfo.getRecordSpeeds().set(0, Integer.parseInt(text) / 100);
                        } else if ("record_speed2".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordSpeeds().set(1, Integer.parseInt(text) / 100);
                        } else if ("record_speed3".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordSpeeds().set(2, Integer.parseInt(text) / 100);
                        } else if ("record_speed4".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordSpeeds().set(3, Integer.parseInt(text) / 100);
                        } else if ("record_speed5".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordSpeeds().set(4, Integer.parseInt(text) / 100);
                        } else if ("record_exec_id1".equals(parser.getName())) {
                            String text = parser.nextText();
                            // Execution ids go unscaled into the matching index of
                            // getRecordExecIds(), which must likewise hold five slots.
                            userInfo.getRecordExecIds().set(0, Integer.parseInt(text));
                        } else if ("record_exec_id2".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordExecIds().set(1, Integer.parseInt(text));
                        } else if ("record_exec_id3".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordExecIds().set(2, Integer.parseInt(text));
                        } else if ("record_exec_id4".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordExecIds().set(3, Integer.parseInt(text));
                        } else if ("record_exec_id5".equals(parser.getName())) {
                            String text = parser.nextText();
                            userInfo.getRecordExecIds().set(4, Integer.parseInt(text));
                        } else if ("collector_total".equals(parser.getName())) {
                            String text = parser.nextText();
                            // A null text gives 0 without parsing; any other text is converted
                            // with Integer.parseInt.
                            userInfo.setCollectorTotal(text != null ? Integer.parseInt(text) : 0);
                        }
                        break;
                }
                eventType = parser.next();
            }
        }
        // Fields whose elements were absent keep whatever defaults UserInfo gives them.
        return userInfo;
    }

}
