/*
 * Reloads mDatas from JMessageClient.getConversationList() on resume, on each SDK message event
 * and on an EventBus createConversation event. Both receivers are registered in onCreateView and
 * released in onDestroyView. A tap starts ChatActivity with the extras its initData reads:
 * targetId and targetAppKey for a single chat, and groupId and membersCount otherwise.
 */
package jiguang.chat.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import jiguang.chat.R;
import jiguang.chat.activity.ChatActivity;
import jiguang.chat.adapter.ConversationListAdapter;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

/**
 * Stand-in for the chat UI module's conversation list: the signed-in user's conversations, newest
 * first, refreshed when shown, when a message arrives and when a conversation is made (Event on
 * greenrobot's EventBus); a tap opens the chat. Subclasses may give their own layout with the
 * same view ids.
 */
public class ConversationListFragment extends Fragment {
    protected ListView mConvListView;
    protected ConversationListAdapter mListAdapter;
    protected final List<Conversation> mDatas = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.jchat_fragment_conv_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mConvListView = view.findViewById(R.id.conv_list_view);
        mConvListView.setEmptyView(view.findViewById(R.id.null_conversation));
        mListAdapter = new ConversationListAdapter(getActivity(), mDatas);
        mConvListView.setAdapter(mListAdapter);
        mConvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openChat(mDatas.get(position));
            }
        });
        EventBus.getDefault().register(this);
        JMessageClient.registerEventReceiver(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    protected void refresh() {
        mDatas.clear();
        List<Conversation> list = JMessageClient.getConversationList();
        if (list != null) {
            mDatas.addAll(list);
        }
        mListAdapter.notifyDataSetChanged();
    }

    private void openChat(Conversation conv) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("conv_title", conv.getTitle());
        if (conv.getType() == ConversationType.single) {
            intent.putExtra("targetId", conv.getTargetId());
            intent.putExtra("targetAppKey", conv.getTargetAppKey());
        } else {
            GroupInfo group = (GroupInfo) conv.getTargetInfo();
            intent.putExtra("groupId", group.getGroupID());
            intent.putExtra("membersCount", group.getGroupMembers().size());
        }
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == EventType.createConversation) {
            refresh();
        }
    }

    public void onEventMainThread(MessageEvent event) {
        refresh();
    }
}
