/*
 * Shows comments in a RecyclerView. Each item_comment row gets the commenter's avatar loaded by
 * Glide, the nickname, the labelled comment date and the comment text. onBindViewHolder fills the
 * row through bindItem and attaches a CommentClickListener holding the row's position. That
 * listener calls the CommentItemClickListener stored in itemClickListener, if one is present.
 */
package com.dalvaro.memoryrace.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    protected Context context;
    protected List<CommentListItem> items;
    protected CommentItemClickListener itemClickListener;

    public CommentAdapter(Context context, List<CommentListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        int index = position;
        bindItem(holder, items.get(position), index);
        // A fresh listener per bind keeps the reported position in step with the row's current
        // binding.
        holder.itemView.setOnClickListener(new CommentClickListener(this, index));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    protected void bindItem(CommentViewHolder holder, CommentListItem item, int position) {
        String iconUrl = IconUrl.buildIconUrl(item.getUserId(), item.getIconExt());
        // Without an upload date, Glide caches the avatar by URL alone. With one, the date becomes
        // the cache signature, so a changed date makes Glide load the image again instead of
        // reusing the cached copy. Both branches show default_icon while loading and when the load
        // fails.
        if (TextUtils.isEmpty(item.getIconUploadDate())) {
            Glide.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon)
                    .into(holder.avatarView);
        } else {
            Glide.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.default_icon)
                    .signature(new ObjectKey(item.getIconUploadDate()))
                    .error(R.drawable.default_icon)
                    .into(holder.avatarView);
        }
        holder.nickView.setText(item.getNick_name());
        // The date is shown after a fixed label.
        holder.dateView.setText("评论时间: " + item.getComment_date());
        holder.contentView.setText(item.getComment());
    }

    public interface CommentItemClickListener {
        void onItemClick(View view, int position);
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nickView;
        TextView dateView;
        TextView contentView;

        public CommentViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avatar);
            nickView = view.findViewById(R.id.nick);
            dateView = view.findViewById(R.id.comment_date);
            contentView = view.findViewById(R.id.content);
        }
    }
}
