/*
 * Wraps one SharedPreferences object behind static getters and setters, so callers never hold a
 * Context. Every static accessor goes through prefs(), which throws until init has stored an
 * instance. A later init replaces it. The put methods use apply, which updates memory at once and
 * writes to disk in the background. runTask uses commit instead, so it blocks and returns whether
 * the write reached disk.
 */
package com.dalvaro.memoryrace.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. init must run first, from the
 * Application. BackgroundTask runs
 * runTask off the main thread.
 */
public class PrefsHelper {

    public interface Callback {
        void onResult(Boolean result);
    }

    private static PrefsHelper instance;

    private final SharedPreferences prefs;

    private PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String name) {
        // Keeping the application context rather than the caller's means no Activity is held for
        // the life of the process.
        instance = new PrefsHelper(context.getApplicationContext(), name);
    }

    private static SharedPreferences prefs() {
        if (instance == null) {
            throw new IllegalStateException("PrefsHelper was not initialized! Call PrefsHelper.init() first");
        }
        return instance.prefs;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }


    /**
     * owner is passed in rather than taken from instance, so the write goes to that helper's file
     * even if init has since replaced the shared one.
     */
    static Boolean runTask(PrefsHelper owner, String key, Object value) {
        SharedPreferences.Editor editor = owner.prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything that is not a Boolean is stored as its toString text, so an Integer 5 reads
            // back through getString as "5".
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor.commit();
    }
}
