/*
 * Handles a click on a TodayHeroAdapter row's sport icon by calling onIconClick with the holder's
 * whole row view and the bound position. The listener is read at click time and skipped when null.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class HeroIconClickListener implements View.OnClickListener {
    final TodayHeroAdapter adapter;
    final TodayHeroAdapter.TodayHeroViewHolder holder;
    final int position;

    HeroIconClickListener(TodayHeroAdapter adapter, TodayHeroAdapter.TodayHeroViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onIconClick(this.holder.itemView, this.position);
        }

    }
}
