/*
 * Holds the fixed tables of race levels and a few app-wide switches, one of them stored in
 * preferences through PrefsHelper.
 */
package com.dalvaro.memoryrace;

import com.dalvaro.memoryrace.util.PrefsHelper;

/**
 * The race levels and the app-wide settings. The level tables are index-parallel: level i has the
 * time limit timeLimits[i] (seconds), the name levelNames[i], the icon levelIcons[i] and the
 * standard game id levelNumbers[i] (i + 1) that the server knows the level by.
 */
public class AppConstants {

    /**
     * Time limits in seconds, rising from one minute to one hour; getLevelNumber matches against
     * them exactly.
     */
    public static final long[] timeLimits = {60, 120, 300, 600, 900, 1800, 3600};

    public static final String[] levelNames = {"1分钟", "2分钟", "5分钟", "10分钟", "15分钟", "30分钟", "60分钟"};

    public static final int[] levelIcons = {R.drawable.icon_one_minute, R.drawable.icon_two_minute,
            R.drawable.icon_five_minute, R.drawable.icon_ten_minute, R.drawable.icon_fifteen_minute,
            R.drawable.icon_thirty_minute, R.drawable.icon_sixty_minute};

    /**
     * Must keep the same length as the other level tables, since one index reads all four.
     */
    public static final int[] levelNumbers = {1, 2, 3, 4, 5, 6, 7};

    /** Set: the word list prints each unit as "digits:word"; clear: the words alone. */
    public static boolean showUnitDigits = false;

    /**
     * Preference key under which setShowResultNum stores the flag.
     */
    private static final String KEY_SHOW_RESULT_NUM = "isShowResultNum";

    /** The edition: "S" school (school and faculty), "O" organization (unit and field), "G" region. */
    public static String getPrefix() {
        // Always returns the school edition.
        return "S";
    }

    public static String getSchoolName() {
        return "";
    }

    /** The standard game id of the level whose time limit is raceTotalTime, or "0" for none. */
    public static String getLevelNumber(long raceTotalTime) {
        // Linear search for an exact match. getLevelNumber(300) finds index 2 and returns "3";
        // getLevelNumber(90) matches nothing and returns "0".
        for (int i = 0; i < timeLimits.length; i++) {
            if (timeLimits[i] == raceTotalTime) {
                return String.valueOf(levelNumbers[i]);
            }
        }
        return "0";
    }

    public static boolean isShowResultNum() {
        // False until setShowResultNum has stored a value.
        return PrefsHelper.getBoolean(KEY_SHOW_RESULT_NUM, false);
    }

    public static void setShowResultNum(boolean showResultNum) {
        PrefsHelper.putBoolean(KEY_SHOW_RESULT_NUM, showResultNum);
    }
}
