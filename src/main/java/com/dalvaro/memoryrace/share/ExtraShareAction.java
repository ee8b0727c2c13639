/*
 * Extends the share library's ShareAction with a String-to-String map that starts out empty;
 * getExtras returns the live map, so callers can add entries to it directly, while setExtras
 * replaces it.
 */
package com.dalvaro.memoryrace.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;

import java.util.HashMap;
import java.util.Map;

public class ExtraShareAction extends ShareAction {
    private Map<String, String> extras = new HashMap<>();

    public ExtraShareAction(Activity activity) {
        super(activity);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
