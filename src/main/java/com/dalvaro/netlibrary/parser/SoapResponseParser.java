/*
 * Turns a SOAP response into a result based on the response element's name. parseResponse strips
 * "Response" from that name to get the method. It then either returns the "<method>Result"
 * property as a string, or wraps that property's text as a stream and feeds it to a list or record
 * parser such as GameRecordTodayParser, RelatedRecordParser, SearchUserParser, UserInfoParser or
 * UserListParser. getResultText does the same name-to-property mapping for any method but returns
 * only the raw text. The class keeps no fields, so calls do not depend on each other.
 */
package com.dalvaro.netlibrary.parser;

import com.dalvaro.netlibrary.upload.StringStreams;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP返回内容解析器
 */
public class SoapResponseParser {

    /**
     * 根据soapObject解析返回响应
     *
     * @param soapObj 返回的soap对象
     * @return Object 实际解析对象
     */
    public Object parseResponse(SoapObject soapObj) throws XmlPullParserException {
        // The try covers the name lookup, property access and nested XML parsing, so a failure in
        // any of them surfaces as the single exception below.
        try {
            // replaceAll removes every occurrence of "Response", so "getTopNRecordResponse"
            // becomes "getTopNRecord". The comparisons that follow ignore case.
            String soapMethod = soapObj.getName().replaceAll("Response", "");
            // Methods whose result is a status or value string return it as is; the rest return a
            // parser's list or object. The caller must therefore know which type to cast to for
            // each method name.
            if (soapMethod.equalsIgnoreCase("snsLoginCheck")) {
                return soapObj.getProperty("snsLoginCheckResult").toString();
            } else if (soapMethod.equalsIgnoreCase("getTopNHeroToday")) {
                // getTopNHeroToday, getTopNRecord and getTodayTopNHotGameExec all share
                // GameRecordTodayParser, which accepts both game_record_today and game_record
                // container tags.
                return GameRecordTodayParser
                        .parseGameRecordTodayList(StringStreams.stringToStream(soapObj.getProperty("getTopNHeroTodayResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getTopNRecord")) {
                return GameRecordTodayParser
                        .parseGameRecordTodayList(StringStreams.stringToStream(soapObj.getProperty("getTopNRecordResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getFanTargetList")) {
                // getFanTargetList and getFansList both go through FansTargetParser, each reading
                // its own Result property.
                return FansTargetParser
                        .parseFansTargets(StringStreams.stringToStream(soapObj.getProperty("getFanTargetListResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getNewVersion")) {
                return UpdateInfoParser
                        .parseUpdateInfo(StringStreams.stringToStream(soapObj.getProperty("getNewVersionResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("setUserAtributebByJson")) {
                return soapObj.getProperty("setUserAtributebByJsonResult").toString();
            } else if (soapMethod.equalsIgnoreCase("getMyProfile")) {
                return UserInfoParser
                        .parseUserInfo(StringStreams.stringToStream(soapObj.getProperty("getMyProfileResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getUserRelatedRecord")) {
                return RelatedRecordParser
                        .parseRelatedRecordList(StringStreams.stringToStream(soapObj.getProperty("getUserRelatedRecordResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("saveGameExec")) {
                // This and the other branches that call only toString() hand back the result
                // property's text without any further parsing.
                return soapObj.getProperty("saveGameExecResult").toString();
            } else if (soapMethod.equalsIgnoreCase("getScorePosition")) {
                return soapObj.getProperty("getScorePositionResult").toString();
            } else if (soapMethod.equalsIgnoreCase("getUserInfo")) {
                return ChallengeUserInfoParser
                        .parseChallengeUserInfo(StringStreams.stringToStream(soapObj.getProperty("getUserInfoResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getGameExecDetail")) {
                return GameExecDetailParser
                        .parseGameExecDetail(StringStreams.stringToStream(soapObj.getProperty("getGameExecDetailResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("addFanTarget")) {
                return soapObj.getProperty("addFanTargetResult").toString();
            } else if (soapMethod.equalsIgnoreCase("delFanTarget")) {
                return soapObj.getProperty("delFanTargetResult").toString();
            } else if (soapMethod.equalsIgnoreCase("addCollection")) {
                return soapObj.getProperty("addCollectionResult").toString();
            } else if (soapMethod.equalsIgnoreCase("delCollection")) {
                return soapObj.getProperty("delCollectionResult").toString();
            } else if (soapMethod.equalsIgnoreCase("getCollectionList")) {
                return CollectListParser
                        .parseCollectList(StringStreams.stringToStream(soapObj.getProperty("getCollectionListResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getGameExecList")) {
                return GameExecListParser
                        .parseGameExecList(StringStreams.stringToStream(soapObj.getProperty("getGameExecListResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getFansList")) {
                return FansTargetParser
                        .parseFansTargets(StringStreams.stringToStream(soapObj.getProperty("getFansListResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getUserInfoByIDList")) {
                return UserListParser
                        .parseUserList(StringStreams.stringToStream(soapObj.getProperty("getUserInfoByIDListResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("searchUser")) {
                return SearchUserParser
                        .parseSearchUserList(StringStreams.stringToStream(soapObj.getProperty("searchUserResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("getTodayTopNHotGameExec")) {
                return GameRecordTodayParser
                        .parseGameRecordTodayList(StringStreams.stringToStream(soapObj.getProperty("getTodayTopNHotGameExecResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("commentGameExec")) {
                return soapObj.getProperty("commentGameExecResult").toString();
            } else if (soapMethod.equalsIgnoreCase("getGameExecComments")) {
                return CommentListParser
                        .parseCommentList(StringStreams.stringToStream(soapObj.getProperty("getGameExecCommentsResult")
                                .toString()));
            } else if (soapMethod.equalsIgnoreCase("likeGameExec")) {
                return soapObj.getProperty("likeGameExecResult").toString();
            } else if (soapMethod.equalsIgnoreCase("updateGameExec")) {
                return soapObj.getProperty("updateGameExecResult").toString();
            } else if (soapMethod.equalsIgnoreCase("JGIMRegister")) {
                return soapObj.getProperty("JGIMRegisterResult").toString();
            }
        } catch (Exception e) {
            // Any exception, including a NumberFormatException from a nested parser or a failed
            // property lookup, is replaced by an XmlPullParserException with the message
            // "parseError".
            throw new XmlPullParserException("parseError");
        }
        // Reached only when the method name matches none of the branches, so an unrecognised
        // response yields null rather than an exception.
        return null;
    }

    /**
     * Maps any response to its result text generically: "saveGameExecResponse" is stripped to
     * "saveGameExec" and the "saveGameExecResult" property is read. Any exception during the
     * lookup is swallowed and null is returned, so callers must treat null as failure.
     */
    public String getResultText(SoapObject soapObj) {
        String result = null;
        try {
            String soapMethod = soapObj.getName().replaceAll("Response", "");
            result = soapObj.getProperty(soapMethod + "Result")
                    .toString();
        } catch (Exception e) {
        }
        return result;
    }


}
