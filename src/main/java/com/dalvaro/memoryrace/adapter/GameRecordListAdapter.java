/*
 * Shows game records in a RecyclerView as ranked rows with avatar, title, name, labelled speed,
 * likes and comments, and hides the divider under the last row. Each bind attaches a new
 * GameRecordListItemClickListener carrying the position. On a row click, that listener calls this
 * adapter's OnGameRecordListItemClickListener. Unlike GameRecordAdapter, it uses its own row
 * layout and sets no avatar click.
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

public class GameRecordListAdapter extends RecyclerView.Adapter<GameRecordListAdapter.GameRecordListViewHolder> {
    protected Context context;
    protected List<GameRecordToday> records;
    protected OnGameRecordListItemClickListener listener;

    public GameRecordListAdapter(Context context, List<GameRecordToday> records) {
        this.context = context;
        this.records = records;
    }

    public void onBindViewHolder(GameRecordListAdapter.GameRecordListViewHolder holder, int position) {
        this.bindRecordRow(holder, this.records.get(position), position);
        // The click listener is replaced on every bind, so a recycled holder reports its current
        // position.
        holder.itemView.setOnClickListener(new GameRecordListItemClickListener(this, position));
    }

    public int getItemCount() {
        // A null record list counts as empty.
        return this.records != null ? this.records.size() : 0;
    }

    public GameRecordListAdapter.GameRecordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameRecordListAdapter.GameRecordListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_today_speed_record, parent, false));
    }

    protected void bindRecordRow(GameRecordListAdapter.GameRecordListViewHolder holder, GameRecordToday record, int position) {
        // Rank is the 1-based position, so position 0 shows 1.
        holder.rankText.setText("" + (position + 1));
        String iconUrl = IconUrl.buildIconUrl(record.getUserId(), record.getIcon_ext());
        // Keying Glide's cache on the icon upload date makes a new upload reload the avatar at an
        // unchanged URL.
        Glide.with(this.context).load(iconUrl).placeholder(R.drawable.head_boy_small).signature(new ObjectKey(String.valueOf(record.getIcon_upload_date()))).error(R.drawable.head_boy_small).into(holder.avatar);
        holder.titleText.setText(record.getTitle());
        holder.nameText.setText(record.getNickName());
        // The speed label and unit come from string resources around the raw speed, so their
        // wording follows the app's resources for the current locale.
        holder.speedText.setText(this.context.getString(R.string.efficiency) + ": " + record.getSpeed() + this.context.getString(R.string.per_min));
        holder.likeText.setText(record.getLikeTotal());
        holder.commentText.setText(record.getCommentTotal());
        // the last row has no divider below it
        if (position == this.records.size() - 1) {
            // INVISIBLE keeps the divider's space in the layout; with 5 records, only position 4
            // hides it.
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            // This branch is needed because a recycled holder may arrive with the divider hidden
            // from an earlier last-row bind.
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The listener is read from this field when a click happens, so setting it after binding still
     * takes effect.
     */
    public void setListener(OnGameRecordListItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnGameRecordListItemClickListener {
        void onItemClick(View view, int position);
    }

    class GameRecordListViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView avatar;
        TextView nameText;
        TextView speedText;
        TextView titleText;
        TextView likeText;
        TextView commentText;
        View divider;

        public GameRecordListViewHolder(View view) {
            super(view);
            this.rankText = (TextView)view.findViewById(R.id.tv_rank);
            this.avatar = (ImageView)view.findViewById(R.id.iv_avatar);
            this.titleText = (TextView)view.findViewById(R.id.tv_title);
            this.nameText = (TextView)view.findViewById(R.id.tv_hero_name);
            this.speedText = (TextView)view.findViewById(R.id.tv_hero_score);
            this.likeText = (TextView)view.findViewById(R.id.tv_like);
            this.commentText = (TextView)view.findViewById(R.id.tv_comment);
            this.divider = view.findViewById(R.id.view_divider);
        }
    }
}
