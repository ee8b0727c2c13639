package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Stand-in for the share SDK's content of a share: a text and/or a media object. */
public class ShareContent {
    public static final int TEXT_STYLE = 1;
    public static final int IMAGE_STYLE = 2;
    public static final int TEXT_IMAGE_STYLE = 3;
    public static final int WEB_STYLE = 16;

    public String mText;
    public BaseMediaObject mMedia;

    /** 0 when there is nothing to share. */
    public int getShareType() {
        if (mMedia instanceof UMWeb) {
            return WEB_STYLE;
        }
        if (mMedia instanceof UMImage) {
            return mText == null || mText.isEmpty() ? IMAGE_STYLE : TEXT_IMAGE_STYLE;
        }
        return mText == null || mText.isEmpty() ? 0 : TEXT_STYLE;
    }
}
