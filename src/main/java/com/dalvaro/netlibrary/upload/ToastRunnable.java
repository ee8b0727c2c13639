/*
 * Shows one colored message through the static toast in ToastUtil, using the layout and text view
 * that ToastUtil.init prepared.
 */
package com.dalvaro.netlibrary.upload;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

final class ToastRunnable implements Runnable{

	final int backgroundColor;
	final String message;

	ToastRunnable(int backgroundColor, String message) {
		this.backgroundColor = backgroundColor;
		this.message = message;
	}

	@Override
	public void run() {
		ToastUtil.messageView.setBackgroundColor(backgroundColor);
		ToastUtil.messageView.setText(message);
		ToastUtil.messageView.setTextColor(Color.BLACK);
		// Setting the view on every run replaces whatever view the shared toast had, such as one
		// from Toast.makeText, with the custom top layout.
		ToastUtil.toast.setView(ToastUtil.layout);
		ToastUtil.toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
		ToastUtil.toast.setDuration(Toast.LENGTH_SHORT);
		ToastUtil.toast.show();
	}

}
