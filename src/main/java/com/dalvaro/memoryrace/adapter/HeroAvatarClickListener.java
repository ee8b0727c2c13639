/*
 * Handles a click on a TodayHeroAdapter row's avatar by calling onAvatarClick with the holder's
 * whole row view, not the avatar itself, and the bound position. It does nothing without a
 * listener.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class HeroAvatarClickListener implements View.OnClickListener {
    final TodayHeroAdapter adapter;
    final TodayHeroAdapter.TodayHeroViewHolder holder;
    final int position;

    HeroAvatarClickListener(TodayHeroAdapter adapter, TodayHeroAdapter.TodayHeroViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAvatarClick(this.holder.itemView, this.position);
        }

    }
}
