/*
 * Wraps one row view and caches its child views by id, so repeated lookups during rebinding skip
 * findViewById. Instances are made only through create, because the constructor is private.
 */
package com.dalvaro.memoryrace.common.dialog.bottommenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    private Context context;
    private SparseArray<View> views;

    private RecyclerHolder(Context context, View view) {
        super(view);
        this.context = context;
        views = new SparseArray();
    }

    public static RecyclerHolder create(Context context, View view) {
        return new RecyclerHolder(context, view);
    }

    public <T extends View> T findView(int resId) {
        View view = views.get(resId);
        // An id that is not found caches null and is searched again on the next call, since get
        // returns null in both cases.
        if (view == null) {
            view = this.itemView.findViewById(resId);
            views.put(resId, view);
        }
        // The caller chooses T; a mismatched type fails with ClassCastException where the result
        // is used.
        return (T) view;
    }
}
