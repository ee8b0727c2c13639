package jiguang.chat.utils;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** Stand-in for the chat UI module's helpers: readies the chat input field. */
public class SimpleCommonUtils {
    public static void initEmoticonsEditText(EditText etContent) {
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etContent.setMaxLines(4);
    }
}
