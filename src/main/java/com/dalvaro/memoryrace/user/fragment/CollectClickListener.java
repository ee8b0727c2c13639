/*
 * Opens the exec detail screen for the tapped collected item, found in the fragment's collectList
 * by adapter position, so that list must match what the adapter shows.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.view.View;

import com.dalvaro.memoryrace.adapter.CollectAdapter;

class CollectClickListener implements CollectAdapter.OnItemClickListener {
    final CollectFragment collectFragment;

    CollectClickListener(CollectFragment collectFragment) {
        this.collectFragment = collectFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        collectFragment.openExecDetail(collectFragment.collectList.get(position));
    }
}
