package jiguang.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import jiguang.chat.R;

/** Stand-in for the chat UI module's input bar: a text field and a send button. */
public class ChatInputBar extends LinearLayout {
    private final EditText etChat;
    private final Button btnSend;

    public ChatInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etChat = new EditText(context);
        etChat.setId(R.id.et_chat);
        etChat.setHint(R.string.jchat_input_hint);
        addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSend = new Button(context);
        btnSend.setId(R.id.btn_send);
        btnSend.setText(R.string.jchat_send);
        addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
