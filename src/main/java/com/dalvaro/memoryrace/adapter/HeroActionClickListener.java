/*
 * Handles a click on a TodayHeroAdapter row's action text by calling onActionClick with that
 * holder's action text view and the bound position. The call is skipped when no listener is set.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class HeroActionClickListener implements View.OnClickListener {
    final TodayHeroAdapter adapter;
    final TodayHeroAdapter.TodayHeroViewHolder holder;
    final int position;

    HeroActionClickListener(TodayHeroAdapter adapter, TodayHeroAdapter.TodayHeroViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onActionClick(this.holder.actionText, this.position);
        }

    }
}
