package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share SDK's share action (com.umeng.socialize, not served). open() shows the
 * share board: the platforms of setDisplayList, then the buttons of addButton; a tap goes to the
 * board listener (with a null platform for a button), or without one is shared to the platform.
 * The platforms are outside services and no platform's app is installed here, so share() answers
 * through the UMShareListener as a platform then does: not installed (or, with nothing to share,
 * content not valid).
 */
public class ShareAction {
    private final Activity activity;
    private final ShareContent content = new ShareContent();
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        content.mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        content.mMedia = image;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareContent getShareContent() {
        return content;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms.clear();
        for (SHARE_MEDIA media : list) {
            String word = label(media);
            platforms.add(new SnsPlatform(word, word, null, null, media));
        }
        return this;
    }

    /**
     * The icon and grayIcon names are stored, but open() never shows them, while the SDK's share
     * board draws each added button with its icon.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        platform = media;
        return this;
    }

    /** The platform's name from the app's strings (umeng_<platform>), else its constant. */
    private String label(SHARE_MEDIA media) {
        String name = "umeng_" + media.name().toLowerCase();
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return id == 0 ? media.name() : activity.getString(id);
    }

    public void open() {
        final List<SnsPlatform> entries = new ArrayList<>(platforms);
        entries.addAll(buttons);
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = entries.get(i).mShowWord;
        }
        int title = activity.getResources().getIdentifier("umeng_share_to", "string", activity.getPackageName());
        // A plain list dialog of words stands in for the SDK's share board, which lays the
        // platforms out as icons with their names.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform entry = entries.get(which);
                        if (boardListener != null) {
                            boardListener.onclick(entry, entry.mPlatform);
                        } else if (entry.mPlatform != null) {
                            setPlatform(entry.mPlatform).share();
                        }
                    }
                })
                .show();
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        // Here nothing happens at all when no callback is set, whereas the SDK still carries out
        // the share without one.
        if (listener == null || media == null) {
            return;
        }
        listener.onStart(media);
        final Throwable answer = content.getShareType() == 0
                ? new Throwable("分享内容不合法")
                : new Throwable(label(media) + " 没有安装应用");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(media, answer);
            }
        });
    }
}
