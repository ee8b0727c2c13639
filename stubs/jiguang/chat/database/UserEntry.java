package jiguang.chat.database;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import jiguang.chat.utils.SharePreferenceManager;

/**
 * Stand-in for the chat UI module's table of the IM accounts used on this device, kept in the
 * module's settings store.
 */
public class UserEntry {
    private static final String KEY = "user_entries";

    public final String username;
    public final String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    private static Set<String> entries() {
        SharedPreferences sp = SharePreferenceManager.getPreferences();
        return sp == null ? new HashSet<String>() : new HashSet<>(sp.getStringSet(KEY, new HashSet<String>()));
    }

    /** The stored entry for this account, or null. */
    public static UserEntry getUser(String username, String appKey) {
        return entries().contains(username + "\n" + appKey) ? new UserEntry(username, appKey) : null;
    }

    public void save() {
        SharedPreferences sp = SharePreferenceManager.getPreferences();
        if (sp != null) {
            Set<String> set = entries();
            set.add(username + "\n" + appKey);
            sp.edit().putStringSet(KEY, set).apply();
        }
    }
}
