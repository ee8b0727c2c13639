package jiguang.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.jpush.im.android.api.model.GroupInfo;
import jiguang.chat.R;
import jiguang.chat.activity.ChatActivity;

/**
 * Stand-in for the chat UI module's group rows (name and member count); a tap opens the group's
 * chat. The forward / business-card settings are kept for subclasses.
 */
public class GroupListAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final List<GroupInfo> mGroupInfo;
    protected final boolean mIsFromForward;
    protected final int mWidth;
    protected final boolean mIsBusinessCard;
    protected final String mUserName;
    protected final String mAppKey;
    protected final String mAvatarPath;

    public GroupListAdapter(Context context, List<GroupInfo> groupInfo, boolean isFromForward, int width,
                            boolean isBusinessCard, String userName, String appKey, String avatarPath) {
        mContext = context;
        mGroupInfo = groupInfo;
        mIsFromForward = isFromForward;
        mWidth = width;
        mIsBusinessCard = isBusinessCard;
        mUserName = userName;
        mAppKey = appKey;
        mAvatarPath = avatarPath;
    }

    @Override
    public int getCount() {
        return mGroupInfo.size();
    }

    @Override
    public GroupInfo getItem(int position) {
        return mGroupInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mGroupInfo.get(position).getGroupID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.jchat_item_group, parent, false);
        final GroupInfo group = mGroupInfo.get(position);
        ((TextView) row.findViewById(R.id.jchat_group_name)).setText(group.getGroupName());
        ((TextView) row.findViewById(R.id.jchat_group_count)).setText(
                mContext.getString(R.string.jchat_members, group.getGroupMembers().size()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroup(group);
            }
        });
        return row;
    }

    protected void openGroup(GroupInfo group) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("groupId", group.getGroupID());
        intent.putExtra("conv_title", group.getGroupName());
        intent.putExtra("membersCount", group.getGroupMembers().size());
        mContext.startActivity(intent);
    }
}
