/*
 * Links the comment input dialog to MemoryGameExecDetailActivity. The submitted string goes to
 * postComment unchanged, with no trimming or empty check here.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.dialog.InputDialogFragment;

/**
 * Passes the text submitted in the input dialog to postComment.
 */
class ExecDetailCommentListener implements InputDialogFragment.OnSubmitListener {
    final MemoryGameExecDetailActivity activity;

    ExecDetailCommentListener(MemoryGameExecDetailActivity memoryGameExecDetailActivity) {
        activity = memoryGameExecDetailActivity;
    }

    @Override
    public void onSubmit(String str) {
        activity.postComment(str);
    }
}
