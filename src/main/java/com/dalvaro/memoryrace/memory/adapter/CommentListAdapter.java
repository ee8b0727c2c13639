/*
 * A RecyclerView adapter for comments, each row showing an avatar, a nickname, a time and the
 * comment text. onBindViewHolder fills the row through bindItem and attaches a
 * CommentItemClickListener built from this adapter and the row position.
 */
package com.dalvaro.memoryrace.memory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ItemViewHolder> {

    protected Context context;
    protected List<CommentListItem> items;
    /**
     * Holds the row-click callback type declared at the bottom of this class.
     */
    protected CommentListAdapter.OnItemClickListener itemClickListener;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nickView;
        TextView timeView;
        TextView contentView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickView = itemView.findViewById(R.id.nick_name);
            timeView = itemView.findViewById(R.id.comment_time);
            contentView = itemView.findViewById(R.id.comment_detail);
        }
    }

    public CommentListAdapter(Context context, List<CommentListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CommentListAdapter.ItemViewHolder holder, int position) {

        CommentListItem item = items.get(position);

        bindItem(holder, item, position);
        // A listener is created on each bind, so it always carries the latest bound position.
        holder.itemView.setOnClickListener(new com.dalvaro.memoryrace.memory.adapter.CommentItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public CommentListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentListAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_problem_comment, parent, false));
    }

    protected void bindItem(CommentListAdapter.ItemViewHolder holder, CommentListItem item, int position) {
        // IconUrl builds the avatar address from the user id and the icon extension.
        String user_url = IconUrl.buildIconUrl(item.getUserId(), item.getIconExt());
        // Without an upload date the avatar loads under its URL alone. With a date, an ObjectKey
        // signature adds the date to the Glide cache key, so a new upload date fetches the image
        // again instead of showing the cached one. Both paths show icon_default while loading and
        // on error.
        if (TextUtils.isEmpty(item.getIconUploadDate())) {
            Glide.with(context).load(user_url).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).into(holder.avatarView);
        } else {
            Glide.with(context).load(user_url)
                    .placeholder(R.mipmap.icon_default)
                    .signature(new ObjectKey(item.getIconUploadDate()))
                    .error(R.mipmap.icon_default).into(holder.avatarView);
        }
        holder.nickView.setText(item.getNick_name());
        // A fixed label is placed before the comment date.
        holder.timeView.setText("评论时间: "+item.getComment_date());
        holder.contentView.setText(item.getComment());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
