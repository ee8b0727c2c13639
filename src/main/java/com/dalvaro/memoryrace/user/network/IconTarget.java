/*
 * Glide target that receives a downloaded icon file, uploads it as the head image, stores its
 * local path in the service and sets it as the IM avatar; a failed download reports the icon
 * upload as false.
 */
package com.dalvaro.memoryrace.user.network;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvaro.memoryrace.im.IMManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class IconTarget extends CustomTarget<File> {
	private final UserInfoService outer;
	private final String path;

	IconTarget(UserInfoService userInfoService, String url) {
		outer = userInfoService;
		path = url;
	}

	@Override
	public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
		// file extension of the original URL
		String extension = path.substring(path.lastIndexOf(".") + 1);
		// For example, '.../face.png' gives 'png'. A path with no dot yields the whole path, and
		// '.../a.webp?s=1' yields 'webp?s=1'; both exceed four characters, so uploadIcon uses jpg.
		outer.uploadIcon(file.getAbsolutePath(), extension);
		// Stored for ImLoginCallback, which sends this path as the avatar after an IM login.
		outer.iconPath = file.getAbsolutePath();
		IMManager.getInstance().updateAvatar(file.getAbsolutePath());
	}

	@Override
	public void onLoadCleared(@Nullable Drawable drawable) {
		Log.e("test", "====下载==onLoadCleared==");
	}

	@Override
	public void onLoadFailed(@Nullable Drawable drawable) {
		super.onLoadFailed(drawable);
		if (outer.view != null) {
			outer.view.onIconUploaded(false);
		}
	}
}
