/*
 * RecyclerView adapter for user search results. It fills each item_player row from a
 * SearchUserInfo: a Glide-loaded avatar, the nickname, city plus district, and either the latest
 * game's speed and time or a no-game message. onBindViewHolder calls bindUser, then attaches
 * UserItemClickListener and UserButtonClickListener objects holding the row position; both forward
 * to itemListener. The users list is kept by reference, so a caller that changes it must notify
 * the adapter.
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
import com.dalvaro.netlibrary.entity.SearchUserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.UserViewHolder> {
    protected Context context;
    /**
     * Null until setItemListener is called; taps are ignored until then.
     */
    protected UserSearchAdapter.UserItemListener itemListener;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    protected List<SearchUserInfo> users;

    public UserSearchAdapter(Context paramContext, List<SearchUserInfo> paramList) {
        this.context = paramContext;
        this.users = paramList;
    }

    protected void bindUser(UserSearchAdapter.UserViewHolder paramUserViewHolder, SearchUserInfo paramSearchUserInfo, int paramInt) {
        String str = IconUrl.buildIconUrl(paramSearchUserInfo.getUserId(), paramSearchUserInfo.getIconExt());
        // The signature is always applied. String.valueOf turns a null upload date into the fixed
        // key "null", so such an avatar stays cached under its URL until a real date arrives and
        // changes the key.
        Glide.with(this.context).load(str).placeholder(R.drawable.icon_app).signature(new ObjectKey(String.valueOf(paramSearchUserInfo.getIcon_upload_date()))).error(R.drawable.icon_app).into(paramUserViewHolder.avatar);
        paramUserViewHolder.nickname.setText(paramSearchUserInfo.getNickName());
        // City and district are joined with no separator; a null part prints as "null".
        paramUserViewHolder.location.setText(paramSearchUserInfo.getCity() + paramSearchUserInfo.getDistrict());
        // A positive latest game id shows the speed with the per-minute unit and the formatted
        // exec time. Otherwise the time is hidden and the speed view shows the no-game text after
        // seven spaces.
        if (paramSearchUserInfo.getLattestGameId() > 0) {
            paramUserViewHolder.time.setVisibility(View.VISIBLE);
            paramUserViewHolder.speed.setText(paramSearchUserInfo.getSpeed() + this.context.getString(R.string.char_per_min));
            String str1 = TimeFormatter.formatServerTime(paramSearchUserInfo.getExecDate(), TimeFormatter.TimeFormat2.SERVER_TIME_DATE_H_M);
            paramUserViewHolder.time.setText(str1);
        } else {
            paramUserViewHolder.time.setVisibility(View.GONE);
            paramUserViewHolder.speed.setText("       " + this.context.getString(R.string.no_game_exec));
        }
    }

    public int getItemCount() {
        if (this.users != null)
            return this.users.size();
        return 0;
    }

    public UserSearchAdapter.UserViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // viewType is ignored, so every row inflates item_player, not attached to the parent.
        return new UserSearchAdapter.UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_player, paramViewGroup, false));
    }

    public void onBindViewHolder(UserSearchAdapter.UserViewHolder paramUserViewHolder, int paramInt) {
        // New listeners are made on every bind, fixing this position. A tap after an unrebound
        // move reports the old position.
        bindUser(paramUserViewHolder, this.users.get(paramInt), paramInt);
        paramUserViewHolder.itemView.setOnClickListener(new UserItemClickListener(this, paramInt));
        paramUserViewHolder.avatar.setOnClickListener(new UserButtonClickListener(this, paramInt));
    }

    public void setItemListener(UserSearchAdapter.UserItemListener paramUserItemListener) {
        this.itemListener = paramUserItemListener;
    }

    /**
     * Looks up the row's five views once. The ids match the fans row holder, so both adapters rely
     * on the same view ids.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView location;
        TextView nickname;
        TextView speed;
        TextView time;

        public UserViewHolder(View paramView) {
            super(paramView);
            this.avatar = paramView.findViewById(R.id.dialog_icon);
            this.nickname = paramView.findViewById(R.id.fan_nickname);
            this.location = paramView.findViewById(R.id.tv_location);
            this.speed = paramView.findViewById(R.id.fan_speed_char_min);
            this.time = paramView.findViewById(R.id.fan_time);
        }
    }

    /**
     * onButtonClick is for avatar taps and onItemClick for taps elsewhere on the row.
     */
    public interface UserItemListener {
        void onButtonClick(int position);

        void onItemClick(View view, int position);
    }
}
