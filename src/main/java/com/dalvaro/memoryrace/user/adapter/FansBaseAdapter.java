/*
 * RecyclerView adapter showing one row per FansTargetInfo: a Glide-loaded avatar from the IconUrl
 * URL, the nickname, city plus district, and either the last game's speed and time or a no-game
 * message. onBindViewHolder fills a row through bindItem, then attaches new ItemClickListener and
 * ButtonClickListener objects holding the row position; both call into itemListener. The list is
 * kept by reference, so a caller that changes it must notify the adapter.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.IconUrl;
import com.dalvaro.memoryrace.util.TimeFormatter;
import com.dalvaro.netlibrary.entity.FansTargetInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class FansBaseAdapter extends RecyclerView.Adapter<FansBaseAdapter.FansViewHolder> {
    protected Context context;
    /**
     * Null until setItemListener is called. The click listeners check for null, so earlier taps
     * are ignored.
     */
    protected FansBaseAdapter.ItemActionListener itemListener;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    protected List<FansTargetInfo> items;

    public FansBaseAdapter(Context paramContext, List<FansTargetInfo> paramList) {
        this.context = paramContext;
        this.items = paramList;
    }

    /**
     * When the icon upload date is present it becomes Glide's signature, so a new avatar at the
     * same URL misses the cache; without it, the cached image for that URL is reused. icon_app
     * serves as both the placeholder and the error image.
     */
    protected void bindItem(FansViewHolder holder, FansTargetInfo paramFanInfo, int paramInt) {
        String str = IconUrl.buildIconUrl(paramFanInfo.getFanTargetId(), paramFanInfo.getIconExt());
        if (paramFanInfo.getIcon_upload_date() != null) {
            Glide.with(this.context).load(str).placeholder(R.drawable.icon_app)
                    .signature(new ObjectKey(paramFanInfo.getIcon_upload_date())).error(R.drawable.icon_app).into(holder.avatar);
        } else {
            Glide.with(this.context).load(str).placeholder(R.drawable.icon_app).error(R.drawable.icon_app).into(holder.avatar);
        }
        holder.nickname.setText(paramFanInfo.getNickName());
        // City and district are joined with no separator; a null part prints as "null".
        holder.location.setText(paramFanInfo.getCity() + paramFanInfo.getDistrict());
        // A positive latest game id shows the speed with the per-minute unit and the formatted
        // exec time. Zero or less hides the time and shows the no-game text after seven spaces.
        if (paramFanInfo.getLattestGameId() > 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.speed.setText(paramFanInfo.getSpeed() + this.context.getString(R.string.char_per_min));
            String str1 = TimeFormatter.formatServerTime(paramFanInfo.getExecDate(), TimeFormatter.TimeFormat2.SERVER_TIME_DATE_H_M);
            holder.time.setText(str1);
        } else {
            holder.time.setVisibility(View.GONE);
            holder.speed.setText("       " + this.context.getString(R.string.no_game_exec));
        }
    }

    public int getItemCount() {
        if (this.items != null)
            return this.items.size();
        return 0;
    }

    /**
     * viewType is ignored, so every row inflates item_fan. attachToRoot is false because
     * RecyclerView adds the row itself.
     */
    public FansBaseAdapter.FansViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new FansBaseAdapter.FansViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_fan, paramViewGroup, false));
    }

    /**
     * The position is fixed into new listeners at bind time. If items move without a rebind, a tap
     * reports the old position.
     */
    public void onBindViewHolder(FansBaseAdapter.FansViewHolder holder, int position) {
        bindItem(holder, this.items.get(position), position);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.avatar.setOnClickListener(new ButtonClickListener(this, position));
    }

    public void setItemListener(FansBaseAdapter.ItemActionListener paramItemActionListener) {
        this.itemListener = paramItemActionListener;
    }

    /**
     * Holds the five views looked up once per inflated row. UserSearchAdapter's holder uses the
     * same ids.
     */
    class FansViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView location;
        TextView speed;
        TextView time;

        public FansViewHolder(View paramView) {
            super(paramView);
            this.avatar = paramView.findViewById(R.id.dialog_icon);
            this.nickname = paramView.findViewById(R.id.fan_nickname);
            this.location = paramView.findViewById(R.id.tv_location);
            this.speed = paramView.findViewById(R.id.fan_speed_char_min);
            this.time = paramView.findViewById(R.id.fan_time);
        }
    }

    /**
     * onButtonClick fires for avatar taps and onItemClick for other taps on the row; both get the
     * position from bind time.
     */
    public interface ItemActionListener {
        void onButtonClick(int position);

        void onItemClick(View view, int position);
    }
}
