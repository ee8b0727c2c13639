/*
 * Runnable that has a showEncodeNumTextView recompute its paint metrics and baseline, then
 * requests a redraw.
 */
package com.dalvaro.memoryrace.memory.view;

class InvalidateRunnable implements Runnable {
    InvalidateRunnable(showEncodeNumTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.initPaint();
        this.view.invalidate();
    }

    final showEncodeNumTextView view;
}
