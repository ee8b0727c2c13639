/*
 * Routes actions from the encode result list back to the encode activity. Removing an item undoes
 * that encode, and selecting one shows the match words for its number.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.memory.fragment.EncodeResultFragment;
import com.dalvaro.netlibrary.entity.EncodeItem;

class EncodeResultListener implements EncodeResultFragment.EncodeResultListener {

    final MemoryEncodeActivity activity;

    EncodeResultListener(MemoryEncodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(EncodeItem item) {
        // Removing an item calls undoLastEncode with that item.
        activity.undoLastEncode(item);
    }

    @Override
    public void onItemSelected(EncodeItem item, int pos, int removeCount) {
        // Only the item's encodeNum is used; pos and removeCount are ignored.
        activity.showMatchWordByNumber(item.encodeNum);
    }
}
