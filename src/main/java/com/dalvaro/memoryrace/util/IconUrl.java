/*
 * Builds an icon URL from a numeric id string and an extension; a null or empty extension becomes
 * jpg. For example, id "12345" with no extension goes in folder 12 as 12345.jpg.
 */
package com.dalvaro.memoryrace.util;

public class IconUrl {
    public static String buildIconUrl(String iconId, String ext) {
        try {
            if (ext == null || ext.length() == 0)
                ext = "jpg";
            // icons are grouped in folders of 1000 by id
            return "http://www.iconhost.example/icon/" + Integer.valueOf(iconId) / 1000 + "/" + iconId + "." + ext;
        } catch (Exception e) {
            // A null or non-numeric id makes Integer.valueOf throw, and the result is then "".
            e.printStackTrace();
            return "";
        }
    }
}
