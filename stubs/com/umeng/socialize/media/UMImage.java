package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the share SDK's picture to share, here one of the app's drawables. */
public class UMImage extends BaseMediaObject {
    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    /** A drawable has no address. */
    public String asUrlImage() {
        return null;
    }

    /** The picture written to a file in the cache folder (null when it can't be). */
    public File asFileImage() {
        File file = new File(context.getCacheDir(), "umeng_image_" + resId + ".png");
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return file;
    }
}
