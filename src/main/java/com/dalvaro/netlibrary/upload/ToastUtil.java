/*
 * Static helpers for showing toasts. Plain and spannable messages are shown at once with
 * Toast.makeText. Success and error messages go through a handler to ToastRunnable, which colors a
 * custom layout and shows it at the top of the screen. All variants share the single static toast.
 * init must be called first, because the resource-based methods, postMessage and ToastRunnable
 * depend on the context, layout, text view and colors it stores.
 */
package com.dalvaro.netlibrary.upload;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvaro.netlibrary.R;

public class ToastUtil {
	private static Context appContext;
	static View layout;
	static TextView messageView;
	/**
	 * Shared by every show method and by ToastRunnable. Each plain show cancels the current toast
	 * before replacing it.
	 */
	static Toast toast;
	private static int successColor;
	private static int errorColor;
	private static int warnColor;
	private static Handler handler;

	private static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	private static Context requireContext() {
		// Thrown for calls made before init; the resource-based and colored message methods all
		// pass through here.
		if (appContext == null) {
			throw new RuntimeException(
					"Remember was not initialized! You must call Remember.init() before using this.");
		}
		return appContext;
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();

		layout = LayoutInflater.from(context).inflate(
				R.layout.toast_top_layout, null);
		messageView = layout.findViewById(R.id.tv_msg_text);
		successColor = context.getResources().getColor(
				R.color.toast_success_color);
		errorColor = context.getResources().getColor(R.color.toast_error_color);
		warnColor = context.getResources().getColor(R.color.toast_warn_color);
	}

	public static void showShort(Context context, String message) {
		cancelToast();
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showErrorResourceQuiet(int resourceId) {
		try {
			String msg = requireContext().getString(resourceId);
			showError(msg);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void showSuccessRes(int resId) {
		try {
			String msg = requireContext().getString(resId);
			showSuccess(msg);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void showSuccess(String message) {
		postMessage(successColor, message);
	}

	public static void showSpannableAtOffset(Context context,
			SpannableString spannableString, int yPosition) {
		cancelToast();
		toast = Toast.makeText(context, spannableString, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yPosition);
		toast.show();
	}

	public static void showSpannableCentered(Context context,
			SpannableString spannableString) {
		cancelToast();
		toast = Toast.makeText(context, spannableString, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showLong(Context context, String message) {
		cancelToast();
		toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showErrorRes(int resId) {
		try {
			String msg = requireContext().getString(resId);
			showError(msg);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void showError(String message) {
		postMessage(errorColor, message);
	}

	private static void postMessage(int backgroundColor, String message) {
		// requireContext throws rather than returning null when init has not run, so a null
		// message is the only case that quietly shows nothing.
		if (requireContext() != null && message != null) {
			if (toast == null) {
				// A toast made here or left over from an earlier makeText call is reused, and
				// ToastRunnable sets its view, color and text.
				toast = new Toast(requireContext());
			}
			if (handler == null) {
				// The handler is created once, on the thread of the first colored message, and
				// keeps posting to that thread's looper afterwards.
				handler = new Handler();
			}
			// The runnable runs 50 milliseconds later on the handler's thread, so the toast
			// appears after this call returns.
			handler.postDelayed(new ToastRunnable(backgroundColor, message), 50);
		}
	}

}
