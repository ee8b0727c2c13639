package com.dalvaro.memoryrace.util;

/**
 * 格式化时间
 */
public class TimeFormatter {

    /**
     * 时间输出格式
     */
    public enum TimeFormat2 {
        SERVER_TIME_DATE, //2017-12-12
        SERVER_TIME_DATE_H, //2017-12-12 16
        SERVER_TIME_DATE_H_M, //2017-12-12 16:30
        SERVER_TIME_H_M, //16:30
    }

    /**
     * 格式化成服务器的默认时间格式
     * @param date 2017-12-12 16:30
     */
    public static String formatServerTime(String date, TimeFormat2 pattern){
        String result = "";
        // The H and H:M patterns keep what a shorter input has, e.g. the date alone; the time
        // pattern gives "" without a time. Null or input shorter than a date gives "".
        if (date != null && date.length() >= 10) {
            switch (pattern){
                case SERVER_TIME_DATE:
                    result = date.substring(0, 10);
                    break;
                case SERVER_TIME_DATE_H:
                    result = date.substring(0, Math.min(13, date.length()));
                    break;
                case SERVER_TIME_DATE_H_M:
                    result = date.substring(0, Math.min(16, date.length()));
                    break;
                case SERVER_TIME_H_M:
                    result = date.length() >= 16 ? date.substring(11, 16) : "";
                    break;
            }
        }
        return result;
    }

}
