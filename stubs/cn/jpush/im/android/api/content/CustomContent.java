package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

/** Stand-in for the JMessage IM SDK's custom content: named string and number values. */
public class CustomContent extends MessageContent {
    private final Map<String, String> strings = new HashMap<>();
    private final Map<String, Number> numbers = new HashMap<>();

    public void setStringValue(String key, String value) {
        strings.put(key, value);
    }

    public void setNumberValue(String key, Number value) {
        numbers.put(key, value);
    }

    public String getStringValue(String key) {
        return strings.get(key);
    }

    public Number getNumberValue(String key) {
        return numbers.get(key);
    }

    public Map<String, String> getAllStringValues() {
        return strings;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
