/*
 * An empty fragment with no views or behaviour of its own.
 */
package com.dalvaro.memoryrace.im.frgament;

import androidx.fragment.app.Fragment;

public class MsgListChatRoomFragment extends Fragment {
}
