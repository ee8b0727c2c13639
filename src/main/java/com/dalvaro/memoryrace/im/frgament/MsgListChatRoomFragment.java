package com.dalvaro.memoryrace.im.frgament;

import android.support.v4.app.Fragment;

/**
 * Empty fragment with no layout or behaviour of its own.
 */
public class MsgListChatRoomFragment extends Fragment {
}
