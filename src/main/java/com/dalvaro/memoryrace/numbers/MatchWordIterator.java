/*
 * Walks a digit string and collects candidate words for the digits at the current offset.
 * matchNextWordList looks up prefixes through MatchWordLoader, starting at matchNum digits and
 * going shorter, without moving the offset. addMatchWordUnit records a chosen unit and advances
 * past its digits, previous undoes the last unit and matches again, and toString joins the units.
 */
package com.dalvaro.memoryrace.numbers;

import android.content.Context;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.netlibrary.entity.MatchWord;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchWordIterator implements Serializable {
    /**
     * Transient, so it is null after deserialization; the constructor keeps the application
     * context.
     */
    private transient Context mContext;

    private static final long         serialVersionUID = 1L;

    public String                     targetNumStr;
    public int                        offset;
    private ArrayList<MatchWord>      matchWordList;
    /**
     * In each unit, [0] is the digit part whose length moves the offset and [1] is the text that
     * toString prints.
     */
    public ArrayList<String[]>        matchWordUnitList;

    public MatchWordIterator(Context context ,String target) {
    	mContext = context.getApplicationContext();
        targetNumStr = target;
        matchWordUnitList = new ArrayList<String[]>();
    }


    public void addMatchWordUnit(String[] matchWord) {
        offset += matchWord[0].length();
        matchWordUnitList.add(matchWord);
    }

    public MatchWord getMatchWordByNumber(String number) {
        return MatchWordLoader.findMatchWord(mContext,number);
    }

    public ArrayList<MatchWord> getMatchWordList() {
        return matchWordList;
    }

    public int getOffet() {
        return offset;
    }

    public ArrayList<MatchWord> matchNextWordList(int matchNum) {
        ArrayList<MatchWord> matchWorList = new ArrayList<MatchWord>();
        // With 5 digits left, a request for 4 or more becomes 3; with 4 digits left, a request for
        // 3 becomes 2.
        if (targetNumStr.length() - offset == 5 && matchNum >= 4) {
            matchNum = 3;
        }

        if (targetNumStr.length() - offset == 4 && matchNum == 3) {
            matchNum = 2;
        }
        if (targetNumStr.length() - offset >= matchNum) {
            String subStr = "";
            subStr = targetNumStr.substring(offset, offset + matchNum);
            MatchWord result = MatchWordLoader.findMatchWord(mContext,subStr);
            // Parsed as (found and matchNum > 1) or at the last digit, so a single digit is kept
            // only at the last position, even if it is null. Shorter prefixes follow down to 2
            // digits; at "3141…" with 4, hits for "3141", "314" and "31" come longest first.
            if (result != null && matchNum > 1 || offset == targetNumStr.length() - 1) {
                matchWorList.add(result);
                if (matchNum > 2) {
                    ArrayList<MatchWord> list = next(matchNum - 1);
                    if (list.size() > 0) {
                        matchWorList.addAll(list);
                    }
                }
            } else {
                if (matchNum > 1) {
                    matchWorList = next(matchNum - 1);
                }
            }
        } else {
            matchWorList = next(matchNum - 1);
        }
        return matchWorList;
    }

    public ArrayList<MatchWord> next(int matchNum) {
        matchWordList = null;
        // Recursive calls also assign matchWordList, but the outermost assignment runs last, so
        // the field ends up with the full list.
        matchWordList = matchNextWordList(matchNum);
        return matchWordList;
    }

    // 回退最后一个匹配单元并重新匹配
    public ArrayList<MatchWord> previous() {
        // Needs at least one unit, otherwise get(-1) throws; it rewinds the offset past the
        // removed unit and re-matches with up to 4 digits.
        String[] lastUnit = matchWordUnitList
                .get(matchWordUnitList.size() - 1);
        offset -= lastUnit[0].length();
        matchWordUnitList.remove(lastUnit);
        return next(4);
    }

    public void setTargetNumber(String number) {
        targetNumStr = number;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int len = matchWordUnitList.size();
        for (int i = 0; i < len; i++) {
            String[] matchWord = matchWordUnitList.get(i);
            if (AppConstants.showUnitDigits) {
                sb.append(matchWord[0]).append(":");
            }
            sb.append(matchWord[1]);
            if (i != len - 1) {
                sb.append(",");
            }

        }

        return sb.toString();
    }
}
