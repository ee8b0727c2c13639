/*
 * Receives the File that Glide downloads for an image share, puts its absolute path into the
 * prepared intent as shareImagePath and starts the share activity. A cleared load is only logged,
 * and a failed load falls through to the default handling, so the activity starts only when the
 * download succeeds. The intent and context are held from the start of the download until the file
 * arrives.
 */
package com.dalvaro.memoryrace.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class ShareImageTarget extends CustomTarget<File> {
    final IMManager imManager;
    final Intent intent;
    final Context context;

    ShareImageTarget(IMManager imManager, Intent intent, Context context) {
        this.imManager = imManager;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        String filePath = resource.getAbsolutePath();
        intent.putExtra("shareImagePath", filePath);
        context.startActivity(intent);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        Log.e("test", "====下载==onLoadCleared==");
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
