/*
 * Shows one row per TodayHeroItem, pairing a sport's icon and name with either its entry (avatar,
 * name, per-minute score, title) or an empty layout. Binding attaches click listener objects that
 * hold the adapter, holder and position. On a click, each calls the matching OnHeroActionListener
 * method, read from the adapter's listener field at that moment.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.TodayHeroItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class TodayHeroAdapter extends RecyclerView.Adapter<TodayHeroAdapter.TodayHeroViewHolder> {
    private Context context;
    private List<TodayHeroItem> heroes;
    /**
     * Package-private so the Hero click listener classes can read it when a click happens; while
     * it is null, clicks are ignored.
     */
    TodayHeroAdapter.OnHeroActionListener listener;

    public TodayHeroAdapter(Context context, List<TodayHeroItem> heroes) {
        this.context = context;
        this.heroes = heroes;
    }

    public int getItemCount() {
        return this.heroes != null ? this.heroes.size() : 0;
    }

    public void onBindViewHolder(TodayHeroAdapter.TodayHeroViewHolder holder, int position) {
        // Listeners are attached inside bindHeroItem, not here.
        this.bindHeroItem(holder, this.heroes.get(position), position);
    }

    public TodayHeroAdapter.TodayHeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodayHeroAdapter.TodayHeroViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sports_hero, parent, false));
    }

    private void bindHeroItem(TodayHeroAdapter.TodayHeroViewHolder holder, TodayHeroItem item, int position) {
        holder.sportsIcon.setImageResource(item.getSportsIconId());
        holder.sportsName.setText(item.getSportsName());
        String heroName = item.getHeroName();
        String heroScore = item.getHeroScore();
        // no hero yet for this sport: show the empty layout
        if ("".equals(heroName) && "".equals(heroScore)) {
            // Each branch sets both visibilities because the holder may be recycled from a row in
            // the other state.
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.emptyLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            String iconUrl = IconUrl.buildIconUrl(item.getUid(), item.getIcon_ext());
            // Skips the memory cache and keys the cache on the upload date, so a new upload date
            // forces a fresh avatar load. The same drawable covers loading and errors.
            Glide.with(this.context).load(iconUrl).skipMemoryCache(true).signature(new ObjectKey(String.valueOf(item.getIcon_upload_date()))).error(R.drawable.head_boy_small).placeholder(R.drawable.head_boy_small).into(holder.heroAvatar);
            // The avatar listener is attached only in this branch, where an avatar is shown.
            holder.heroAvatar.setOnClickListener(new HeroAvatarClickListener(this, holder, position));
            holder.heroName.setText(heroName);
            holder.heroScore.setText(heroScore + "/分钟");
            holder.heroTitle.setText(item.getTitle());
        }

        // These three listeners are replaced on every bind, so they report the current position.
        holder.sportsIcon.setOnClickListener(new HeroIconClickListener(this, holder, position));
        holder.itemView.setOnClickListener(new HeroItemClickListener(this, holder, position));
        holder.actionText.setOnClickListener(new HeroActionClickListener(this, holder, position));
    }

    public void setListener(TodayHeroAdapter.OnHeroActionListener listener) {
        this.listener = listener;
    }

    public interface OnHeroActionListener {
        void onAvatarClick(View view, int position);

        void onIconClick(View view, int position);

        void onActionClick(View view, int position);

        void onItemClick(View view, int position);
    }

    class TodayHeroViewHolder extends RecyclerView.ViewHolder {
        ImageView sportsIcon;
        TextView sportsName;
        ImageView heroAvatar;
        TextView heroName;
        TextView heroScore;
        TextView heroTitle;
        RelativeLayout emptyLayout;
        RelativeLayout contentLayout;
        TextView actionText;

        public TodayHeroViewHolder(View view) {
            super(view);
            this.sportsIcon = (ImageView)view.findViewById(R.id.iv_hero_sports);
            this.sportsName = (TextView)view.findViewById(R.id.tv_hero_sports);
            this.heroAvatar = (ImageView)view.findViewById(R.id.iv_avatar);
            this.heroName = (TextView)view.findViewById(R.id.tv_hero_name);
            this.heroScore = (TextView)view.findViewById(R.id.tv_hero_score);
            this.heroTitle = (TextView)view.findViewById(R.id.tv_hero_title);
            this.emptyLayout = (RelativeLayout)view.findViewById(R.id.rl_empty);
            this.contentLayout = (RelativeLayout)view.findViewById(R.id.rl_content);
            this.actionText = (TextView)view.findViewById(R.id.tv_action);
        }
    }
}
