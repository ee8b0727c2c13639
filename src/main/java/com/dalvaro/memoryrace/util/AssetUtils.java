/*
 * Reads an asset file into a single String, one line at a time.
 */
package com.dalvaro.memoryrace.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {

    public static String readAssetText(Context context, String name) {
        StringBuilder buf = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(name)))) {

            String line;
            // readLine strips line terminators and nothing puts them back, so an asset with the
            // lines "a" and "b" becomes "ab".
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            // On failure, including a missing asset, returns whatever was read so far, which is ""
            // if open itself failed.
            e.printStackTrace();
        }
        return buf.toString();
    }
}
