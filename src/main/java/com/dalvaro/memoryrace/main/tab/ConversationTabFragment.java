/*
 * Provides the conversation list tab with its own layout. Whenever the tab becomes visible, it
 * repaints the host: a white background, a translucent black top bar and a transparent back area.
 */
package com.dalvaro.memoryrace.main.tab;

import android.graphics.Color;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.main.activity.MainActivity;

import jiguang.chat.activity.fragment.ConversationListFragment;

public class ConversationTabFragment extends ConversationListFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation_list;

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            ((MainActivity)getActivity()).setBackgroundResId(R.color.white);
            getActivity().findViewById(R.id.ll_top).setBackgroundColor(Color.parseColor("#1A000000"));
            getActivity().findViewById(R.id.ll_back).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
