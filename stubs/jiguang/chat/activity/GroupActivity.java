/*
 * Shows a progress dialog and asks for the user's group ids, then for each group's info. It builds
 * the adapter once every reply is in, counting replies in a one-element array and keeping groups
 * with code 0. An error or an empty id list gives an empty list at once.
 */
package jiguang.chat.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import jiguang.chat.R;
import jiguang.chat.adapter.GroupListAdapter;

/** Stand-in for the chat UI module's list of the signed-in user's groups. */
public class GroupActivity extends BaseActivity {
    protected ListView mGroupList;
    protected GroupListAdapter mGroupListAdapter;
    protected boolean isFromForward;
    protected boolean isBusinessCard;
    protected String mUserName;
    protected String mAppKey;
    protected String mAvatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jchat_activity_group);
        mGroupList = findViewById(R.id.group_list_view);
        mGroupList.setEmptyView(findViewById(R.id.group_empty));
        ((TextView) findViewById(R.id.jchat_title)).setText(R.string.jchat_group_list);
        findViewById(R.id.jchat_return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mUserName = getIntent().getStringExtra("userName");
        mAppKey = getIntent().getStringExtra("appKey");
        mAvatarPath = getIntent().getStringExtra("avatar");
        final Dialog dialog = ProgressDialog.show(this, null, getString(R.string.jchat_loading));
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, final List<Long> ids) {
                final List<GroupInfo> groups = new ArrayList<>();
                final int[] answered = {0};
                if (responseCode != 0 || ids.isEmpty()) {
                    setAdapter(groups, dialog);
                    return;
                }
                for (long id : ids) {
                    JMessageClient.getGroupInfo(id, new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int code, String message, GroupInfo groupInfo) {
                            if (code == 0) {
                                groups.add(groupInfo);
                            }
                            if (++answered[0] == ids.size()) {
                                setAdapter(groups, dialog);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setAdapter(List<GroupInfo> list, Dialog dialog) {
        dialog.dismiss();
        mGroupListAdapter = new GroupListAdapter(mContext, list, isFromForward, mWidth, isBusinessCard, mUserName, mAppKey, mAvatarPath);
        mGroupList.setAdapter(mGroupListAdapter);
    }
}
