/*
 * RecyclerView adapter listing GameExecItem records. Each row shows a level icon and name chosen
 * by the standard game id, the speed per minute, and an upload date when there is one. Row taps go
 * through GameItemClickListener, which reads itemListener when the tap happens, so a listener set
 * after binding still gets taps.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.GameExecItem;

import java.util.List;

public class GameExecAdapter extends RecyclerView.Adapter<GameExecAdapter.GameExecViewHolder> {
    private Context context;
    private List<GameExecItem> items;
    /**
     * Package-private so GameItemClickListener can read it. While it is null, row taps are
     * ignored.
     */
    OnItemClickListener itemListener;

    public GameExecAdapter(Context paramContext, List<GameExecItem> paramList) {
        this.context = paramContext;
        this.items = paramList;
    }

    private void bindItem(GameExecViewHolder holder, GameExecItem paramGameExecItem, int paramInt) {
        // Ids start at 1: id 1 reads levelIcons[0] and levelNames[0]. An id past the array length
        // throws ArrayIndexOutOfBoundsException. Zero or less skips both setters, so a reused
        // holder keeps its earlier icon and title.
        int standardGameId = paramGameExecItem.getStandardGameId();
        if (standardGameId > 0) {
            holder.avatar.setBackgroundResource(AppConstants.levelIcons[(standardGameId - 1)]);
            holder.title.setText(AppConstants.levelNames[(standardGameId - 1)]);
        }
        // The per-minute suffix is a literal here; for example, speed 42 shows as "42/分钟".
        holder.speed.setText(paramGameExecItem.getSpeed() + "/分钟");
        // The date text is shown as delivered, with no formatting. A null date sets GONE, so the
        // view takes no space.
        if (paramGameExecItem.getUploadDate() != null) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(paramGameExecItem.getUploadDate());
        } else {
            holder.date.setVisibility(View.GONE);
        }
    }

    public int getItemCount() {
        if (this.items != null)
            return this.items.size();
        return 0;
    }

    /**
     * viewType is ignored; every row uses item_game_exec.
     */
    public GameExecAdapter.GameExecViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new GameExecAdapter.GameExecViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_game_exec, paramViewGroup, false));
    }

    public void onBindViewHolder(GameExecAdapter.GameExecViewHolder holder, int position) {
        bindItem(holder, this.items.get(position), position);
        // Each bind sets a new listener with that bind's position, replacing the one from the
        // holder's earlier use.
        holder.itemView.setOnClickListener(new GameItemClickListener(this, position));
    }

    public void setItemListener(OnItemClickListener paramOnItemClickListener) {
        this.itemListener = paramOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class GameExecViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView date;
        TextView speed;
        TextView title;

        public GameExecViewHolder(View paramView) {
            super(paramView);
            this.avatar = paramView.findViewById(R.id.level_exec_icon);
            this.title = paramView.findViewById(R.id.exec_level_title);
            this.speed = paramView.findViewById(R.id.exec_level_speed);
            this.date = paramView.findViewById(R.id.exec_level_date);
        }
    }
}
