package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JMessage IM SDK's user profile. The service keeps one per account and hands out
 * copies; a change reaches the service through JMessageClient.updateMyInfo.
 */
public class UserInfo {
    /**
     * This stub keeps only nickname, extras and all, while the SDK's Field also names birthday,
     * signature, gender, region and address.
     */
    public enum Field {
        nickname, extras, all
    }

    private final String userName;
    private final String appKey;
    private String nickname;
    private final Map<String, String> extras = new HashMap<>();
    private File avatarFile;

    public UserInfo(String userName, String appKey, String nickname) {
        this.userName = userName;
        this.appKey = appKey;
        this.nickname = nickname;
    }

    public UserInfo copy() {
        UserInfo info = new UserInfo(userName, appKey, nickname);
        info.extras.putAll(extras);
        info.avatarFile = avatarFile;
        return info;
    }

    /** Takes over the given field of info (the service side of an update). */
    public void update(Field field, UserInfo info) {
        if (field == Field.nickname || field == Field.all) {
            nickname = info.nickname;
        }
        if (field == Field.extras || field == Field.all) {
            extras.clear();
            extras.putAll(info.extras);
        }
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The nickname, or the user name when there is none. */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }

    public void setUserExtras(String key, String value) {
        extras.put(key, value);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public Map<String, String> getExtras() {
        return new HashMap<>(extras);
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }
}
