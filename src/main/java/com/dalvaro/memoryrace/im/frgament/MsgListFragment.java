/*
 * Shows the message conversation list from a chat library fragment, inflated with this app's
 * layout, and restyles the host activity whenever the list becomes visible.
 */
package com.dalvaro.memoryrace.im.frgament;

import android.graphics.Color;

import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.luck.picture.lib.R;

import jiguang.chat.activity.fragment.ConversationListFragment;

/**
 * Function   : 消息
 */
public class MsgListFragment extends ConversationListFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // These calls act only on becoming visible, and the casts require the host to be
        // MainActivity. The white colour comes from the picture library's R class; the back icon
        // gets a translucent dark background and the back tip a transparent one.
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).setStatusBarColor(R.color.white);
            ((MainActivity) getActivity()).findViewById(com.dalvaro.memoryrace.R.id.iv_back).setBackgroundColor(Color.parseColor("#1A000000"));
            ((MainActivity) getActivity()).findViewById(com.dalvaro.memoryrace.R.id.tv_back_tips).setBackgroundColor(Color.TRANSPARENT);
        }
    }


    @Override
    protected int getLayoutId() {
        return com.dalvaro.memoryrace.R.layout.fragment_jg_conversation_list;
    }
}
