package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.memory.fragment.NumMatchWordListFragment;

class NumMatchListener implements NumMatchWordListFragment.MatchWordListener {

    final MemoryEncodeActivity activity;

    NumMatchListener(MemoryEncodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWordPicked(String number, String word) {
        // A null or false tag on actionButton starts the race before the pick is applied.
        if (activity.actionButton.getTag() == null
                || activity.actionButton.getTag().equals(false)) {
            activity.startRace();
        }

        // With a current item in the result fragment the pick changes that pair; otherwise it
        // records a new one.
        if (activity.encodeResultFragment.getCurrentItem() != null) {
            activity.changeMatchPair(number, word);
        } else {
            activity.recordMatchPair(number, word);
        }
    }
}
