package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM SDK's message content kinds. */
public enum ContentType {
    /**
     * The SDK's ContentType also has voice, location, file and other kinds; only these three exist
     * here.
     */
    text, image, custom
}
