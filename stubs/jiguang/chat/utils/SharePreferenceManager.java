package jiguang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the chat UI module's settings store (jiguang.chat, a source module not in the
 * tree): the values the app caches for the chat screens, in one SharedPreferences file.
 */
public class SharePreferenceManager {
    static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return sp;
    }

    private static void put(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void setCachedUsername(String userName) {
        put("cached_username", userName);
    }

    public static void setCachedAvatarPath(String path) {
        put("cached_avatar_path", path);
    }

    public static void setCachedPsw(String psw) {
        put("cached_psw", psw);
    }

    public static void setRegisterName(String userName) {
        put("register_name", userName);
    }

    public static void setRegistePass(String password) {
        put("register_pass", password);
    }
}
