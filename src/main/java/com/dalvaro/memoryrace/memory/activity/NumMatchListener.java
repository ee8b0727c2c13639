package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.memory.fragment.NumMatchWordListFragment;

class NumMatchListener implements NumMatchWordListFragment.MatchWordListener {

    final MemoryEncodeActivity activity;

    NumMatchListener(MemoryEncodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWordPicked(String word, String number) {
        // A null or false tag on actionButton pauses the race before the pick is applied.
        if (activity.actionButton.getTag() == null
                || activity.actionButton.getTag().equals(false)) {
            activity.pauseRace();
        }

        // With a current item in the result fragment the pick removes the pair; otherwise it
        // records a new one.
        if (activity.encodeResultFragment.getCurrentItem() != null) {
            activity.removeMatchPair(word, number);
        } else {
            activity.recordMatchPair(word, number);
        }
    }
}
