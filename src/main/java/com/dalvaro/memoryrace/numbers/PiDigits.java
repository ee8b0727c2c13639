/*
 * Supplies digit strings: randomDigits builds a string of random decimal digits, and readPiPage
 * decodes the pi.txt asset as two-byte characters and returns one 100-character page of it.
 */
package com.dalvaro.memoryrace.numbers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PiDigits {

    public static String randomDigits(int length) {
        Random randomGenerator = new Random(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        // A length of zero or less gives an empty string.
        if (length > 0) {
            for (int index = 0; index < length; ++index) {
                int randomInt = randomGenerator.nextInt(10);
                sb.append(randomInt);
            }
        }
        return sb.toString();
    }

    public static String readPiPage(Context context, int pageIndex) {
        AssetManager am = context.getAssets();
        String results = null;
        try {
            InputStream is = am.open("pi.txt");
            int length = is.available();

            byte[] buffer = new byte[length];
            is.read(buffer, 0, length);
            is.close();
            int[] intBuffer = new int[length];
            int[] piInts = new int[length / 2];
            char[] piChars = new char[length / 2];
            // Slot 0 holds a fixed value and is left out because the string is built from offset
            // 1; the loop also starts at byte 2, skipping the first pair.
            piChars[0] = (char) 65534;
            for (int i = 2; i < length; i += 2) {
                intBuffer[i] = buffer[i] > 0 ? (int) buffer[i] : buffer[i] + 256;
                intBuffer[i + 1] = buffer[i + 1] > 0 ? (int) buffer[i + 1] : buffer[i + 1] + 256;
                piInts[i / 2] = intBuffer[i] + intBuffer[i + 1] * 256;
                piChars[i / 2] = (char) piInts[i / 2];
            }
            results = new String(piChars, 1, piChars.length - 1);
            // Pages are 1-based, so page 3 is characters 200 to 299; page 0 or a page past the end
            // of the text throws StringIndexOutOfBoundsException, which is not caught.
            results = results.substring((pageIndex - 1) * 100,
                    pageIndex * 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return results;
    }
}
