package cn.jpush.im.android.api.content;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import cn.jpush.im.android.api.enums.ContentType;

/** Stand-in for the JMessage IM SDK's image content: a local picture file and its size. */
public class ImageContent extends MessageContent {
    private final String localPath;
    private final int width;
    private final int height;

    ImageContent(String localPath, int width, int height) {
        this.localPath = localPath;
        this.width = width;
        this.height = height;
    }

    /** Reads the picture's size off the main thread and answers on it; an unreadable file fails. */
    public static void createImageContentAsync(final File file, final CreateImageContentCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                final ImageContent content = options.outWidth > 0
                        ? new ImageContent(file.getAbsolutePath(), options.outWidth, options.outHeight) : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (content != null) {
                            callback.gotResult(0, "ok", content);
                        } else {
                            callback.gotResult(1, "not a picture: " + file, null);
                        }
                    }
                });
            }
        }).start();
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
