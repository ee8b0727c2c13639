/*
 * Sends a tap on a GameExecAdapter row to ExecListFragment.openExecDetail, using the position as
 * an index into the fragment's execList.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.view.View;

import com.dalvaro.memoryrace.user.adapter.GameExecAdapter;

class ExecItemClickListener implements GameExecAdapter.OnItemClickListener {
    final ExecListFragment fragment;

    ExecItemClickListener(ExecListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.openExecDetail(fragment.execList.get(position));
    }
}
