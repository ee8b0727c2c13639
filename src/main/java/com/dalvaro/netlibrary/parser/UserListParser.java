/*
 * Converts the getUserInfoByIDList XML into a list of UserListItem objects. A NewDataSet start tag
 * creates the list, each UserInfo start tag opens a new item, and child elements fill its fields,
 * with user_id, login_times and the two fan counts stored as integers. The UserInfo end tag
 * appends the item. Unlike the other list parsers, the list is tied to a dataset wrapper element
 * rather than created lazily on the first item.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.entity.UserListItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserListParser {

    /**
     * 根据输入流解析用户信息列表
     *
     * @param inStream:xml文档流
     * @return List<UserListItem>:用户信息列表
     */
    public static List<UserListItem> parseUserList(
            InputStream inStream) throws Exception {
        // Null when the stream is null or no NewDataSet element appears; a NewDataSet with no
        // UserInfo children gives an empty list.
        List<UserListItem> userList = null;
        UserListItem user = null;
        if (inStream != null) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("NewDataSet".equals(parser.getName())) {
                            // Each NewDataSet start tag allocates a fresh list, so if a document
                            // held two, only the items from the last one would be returned.
                            userList = new ArrayList<UserListItem>();
                        } else if ("UserInfo".equals(parser.getName())) {
                            // The item is not yet in the list; it is added only when its UserInfo
                            // end tag is reached.
                            user = new UserListItem();
                        } else if ("user_id".equals(parser.getName())) {
                            // Here user_id is parsed to an int, whereas UserInfoParser keeps it as
                            // text. Non-numeric text throws NumberFormatException out of the
                            // method.
                            user.setUserId(Integer.parseInt(parser.nextText()));
                        } else if ("nick_name".equals(parser.getName())) {
                            user.setNickName(parser.nextText());
                        } else if ("email".equals(parser.getName())) {
                            user.setEmail(parser.nextText());
                        } else if ("login_times".equals(parser.getName())) {
                            user.setLoginTimes(Integer.parseInt(parser.nextText()));
                        } else if ("last_login_date".equals(parser.getName())) {
                            user.setLastLoginDate(parser.nextText());
                        } else if ("register_date".equals(parser.getName())) {
                            user.setRegisterDate(parser.nextText());
                        } else if ("province".equals(parser.getName())) {
                            user.setProvince(parser.nextText());
                        } else if ("city".equals(parser.getName())) {
                            user.setCity(parser.nextText());
                        } else if ("district".equals(parser.getName())) {
                            user.setDistrict(parser.nextText());
                        } else if ("title".equals(parser.getName())) {
                            user.setTitle(parser.nextText());
                        } else if ("birthday".equals(parser.getName())) {
                            user.setBirthday(parser.nextText());
                        } else if ("gender".equals(parser.getName())) {
                            user.setGender(parser.nextText());
                        } else if ("school".equals(parser.getName())) {
                            user.setSchool(parser.nextText());
                        } else if ("faculty".equals(parser.getName())) {
                            user.setFaculty(parser.nextText());
                        } else if ("organization".equals(parser.getName())) {
                            user.setOrganization(parser.nextText());
                        } else if ("department".equals(parser.getName())) {
                            user.setDepartment(parser.nextText());
                        } else if ("signature".equals(parser.getName())) {
                            // The signature is stored untrimmed here, unlike in UserInfoParser.
                            user.setSignature(parser.nextText());
                        } else if ("QQ".equals(parser.getName())) {
                            user.setQq(parser.nextText());
                        } else if ("wechat".equals(parser.getName())) {
                            user.setWechat(parser.nextText());
                        } else if ("weibo".equals(parser.getName())) {
                            user.setWeibo(parser.nextText());
                        } else if ("fans_total".equals(parser.getName())) {
                            // Both fan counts are converted with Integer.parseInt and fail the
                            // same way on non-numeric text.
                            user.setFansTotal(Integer.parseInt(parser.nextText()));
                        } else if ("fan_target_total".equals(parser.getName())) {
                            user.setFanTargetTotal(Integer.parseInt(parser.nextText()));
                        } else if ("platform".equals(parser.getName())) {
                            user.setPlatform(parser.nextText());
                        } else if ("icon_ext".equals(parser.getName())) {
                            user.setIconExt(parser.nextText());
                        } else if ("icon_upload_date".equals(parser.getName())) {
                            // The icon upload date is stored as text through setIconUploadDate.
                            user.setIconUploadDate(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("UserInfo".equals(parser.getName())) {
                            // Adds the item built since the last UserInfo start tag. End tags of
                            // field elements never reach this case because nextText() and next()
                            // step past them.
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
