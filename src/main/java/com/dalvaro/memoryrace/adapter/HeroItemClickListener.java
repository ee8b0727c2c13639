/*
 * Handles a click on a whole TodayHeroAdapter row by calling onItemClick with the holder's row
 * view and the position captured at bind time. Nothing happens when the adapter has no listener.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class HeroItemClickListener implements View.OnClickListener {
    final TodayHeroAdapter adapter;
    final TodayHeroAdapter.TodayHeroViewHolder holder;
    final int position;

    HeroItemClickListener(TodayHeroAdapter adapter, TodayHeroAdapter.TodayHeroViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.holder.itemView, this.position);
        }

    }
}
