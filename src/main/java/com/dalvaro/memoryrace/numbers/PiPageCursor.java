/*
 * Tracks a shared static page number over PiDigits: loadPiPage jumps to a given page, and
 * nextPiPage advances one page and returns null after page 26.
 */
package com.dalvaro.memoryrace.numbers;

import android.content.Context;

public class PiPageCursor {

    /**
     * PI 位数规定为
     * 页数 1~26，每页位数100
     * 总位数2600
     *
     */

    private static int pageIndex   = 0;       // 页索引

    public static String randomDigits(int length) {
        return PiDigits.randomDigits(length);
    }

    public static String loadPiPage(Context context,int pageIndex) {
        PiPageCursor.pageIndex = pageIndex;
        return PiDigits.readPiPage(context, pageIndex);
    }

    public static String nextPiPage(Context context) {
        String results = null;
        // The page number starts at 0, so calling nextPiPage before any loadPiPage reads page 1.
        if(pageIndex < 26){
            pageIndex++;
            results =  PiDigits.readPiPage(context,pageIndex);
        }
        return results;
    }
}
