package com.dalvaro.netlibrary.upload;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringStreams {

    /**
     * String to InputStream
     *
     * @param str The string you want to convert
     * @return The InputStream of the string, or null if the string is empty
     */
    public static InputStream stringToStream(String str) {
        InputStream is = null;
        // TextUtils.isEmpty is true for both null and "", so either one yields a null stream
        // rather than an empty one.
        if (!TextUtils.isEmpty(str)) {
            // Encodes with the platform default charset, which is UTF-8 on Android.
            byte[] b = str.getBytes();
            is = new ByteArrayInputStream(b);
        }
        return is;
    }

}
