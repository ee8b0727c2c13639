/*
 * Shows game records in a RecyclerView, one row per GameRecordToday with rank, avatar, name,
 * title, speed, likes and comments. Each bind attaches new click listener objects holding the row
 * position. A row click goes to onItemClick and an avatar click goes to onButtonClick of the
 * OnGameRecordActionListener, which those listener classes read from the adapter at the moment of
 * the click.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class GameRecordAdapter extends RecyclerView.Adapter<GameRecordAdapter.GameRecordViewHolder> {
    protected Context context;
    protected List<GameRecordToday> records;
    protected GameRecordAdapter.OnGameRecordActionListener listener;
    private int mode = 0;

    public GameRecordAdapter(Context context, List<GameRecordToday> records, int mode) {
        this.context = context;
        this.records = records;
        this.mode = mode;
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder reports its new position rather
     * than the one it was first bound to.
     */
    public void onBindViewHolder(GameRecordAdapter.GameRecordViewHolder holder, int position) {
        this.bindRecordItem(holder, this.records.get(position), position);
        holder.itemView.setOnClickListener(new GameRecordItemClickListener(this, position));
        holder.avatar.setOnClickListener(new GameRecordButtonClickListener(this, position));
    }

    public int getItemCount() {
        // A null record list counts as empty, giving zero rows.
        return this.records != null ? this.records.size() : 0;
    }

    public GameRecordAdapter.GameRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameRecordAdapter.GameRecordViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_game_record_list, parent, false));
    }

    protected void bindRecordItem(GameRecordAdapter.GameRecordViewHolder holder, GameRecordToday record, int position) {
        // Rank is the 1-based list position (position 0 shows 1), so the shown rank follows list
        // order only.
        holder.rankText.setText("" + (position + 1));
        String iconUrl = IconUrl.buildIconUrl(record.getUserId(), record.getIcon_ext());
        // The icon upload date is the cache signature, so Glide reloads the avatar when that date
        // changes even if the URL stays the same. The same drawable is shown while loading and on
        // failure.
        Glide.with(this.context).load(iconUrl).placeholder(R.drawable.head_boy_small).signature(new ObjectKey(String.valueOf(record.getIcon_upload_date()))).error(R.drawable.head_boy_small).into(holder.avatar);
        holder.nameText.setText(record.getNickName());
        holder.titleText.setText(record.getTitle());
        // Speed gets a fixed per-minute suffix.
        holder.speedText.setText(record.getSpeed() + "/分钟");
        holder.likeText.setText(record.getLikeTotal());
        holder.commentText.setText(record.getCommentTotal());
    }

    /**
     * The listener is looked up when a click happens, so it can be set before or after rows are
     * bound.
     */
    public void setListener(GameRecordAdapter.OnGameRecordActionListener listener) {
        this.listener = listener;
    }

    public interface OnGameRecordActionListener {
        void onButtonClick(View view, int position);

        void onItemClick(View view, int position);
    }

    class GameRecordViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView avatar;
        TextView nameText;
        TextView speedText;
        TextView titleText;
        TextView likeText;
        TextView commentText;
        View divider;

        public GameRecordViewHolder(View view) {
            super(view);
            this.rankText = (TextView)view.findViewById(R.id.tv_rank);
            this.avatar = (ImageView)view.findViewById(R.id.iv_record_avatar);
            this.nameText = (TextView)view.findViewById(R.id.tv_name);
            this.speedText = (TextView)view.findViewById(R.id.tv_speed);
            this.titleText = (TextView)view.findViewById(R.id.tv_title);
            this.likeText = (TextView)view.findViewById(R.id.tv_like);
            this.commentText = (TextView)view.findViewById(R.id.tv_comment);
            this.divider = view.findViewById(R.id.view_divider);
        }
    }
}
