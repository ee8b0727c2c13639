/*
 * Passes each value submitted from the input dialog to the comment list activity's submitComment,
 * so the activity does the actual submission.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.dialog.InputDialogFragment;

class CommentListListener implements InputDialogFragment.OnSubmitListener {

    final CommentListActivity activity;

    CommentListListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String value) {
        activity.submitComment(value);
    }
}
