/*
 * Resolves a string resource id from a name known only at run time.
 */
package com.dalvaro.memoryrace.common.util;

import android.content.Context;

/**
 * Looks resources up by name, for names built at run time.
 */
public class ResourceUtils {

    /**
     * @return the id of the string resource with this name, or 0 if there is none
     */
    public static int getStringId(Context context, String name) {
        // Searches only this app's package, under the string type.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
