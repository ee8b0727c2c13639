/*
 * Fans list adapter with no behaviour of its own. Binding, layout and click forwarding all come
 * from FansBaseAdapter.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.content.Context;

import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.util.List;

public class FansAdapter extends FansBaseAdapter {
    public FansAdapter(Context context, List<FansTargetInfo> users) {
        super(context, users);
    }
}
