/*
 * Runnable that refreshes an ArrowScrollNumberView: it gives the scroll text the new string
 * starting half the view's width in, relabels the position as curPos plus one, then moves the
 * label.
 */
package com.dalvaro.memoryrace.memory.view;

class ArrowScrollTask implements Runnable {
    ArrowScrollTask(ArrowScrollNumberView view, String newText) {
        this.view = view;
        this.text = newText;
    }

    @Override
    public void run() {
        this.view.scrollText.setNumText(this.text, this.view.getWidth() / 2);
        this.view.positionLabel.setText("第" + (this.view.curPos + 1) + "位");
        this.view.updateLabelPosition();
    }

    final ArrowScrollNumberView view;
    final String text;
}
