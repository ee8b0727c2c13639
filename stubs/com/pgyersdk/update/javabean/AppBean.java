package com.pgyersdk.update.javabean;

// Stand-in for the Pgyer SDK's AppBean: the newest version on offer.
public class AppBean {

    private final int versionCode;
    private final String downloadURL;
    private final String releaseNote;
    private final boolean shouldForceToUpdate;

    public AppBean(int versionCode, String downloadURL, String releaseNote, boolean shouldForceToUpdate) {
        this.versionCode = versionCode;
        this.downloadURL = downloadURL;
        this.releaseNote = releaseNote;
        this.shouldForceToUpdate = shouldForceToUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public boolean isShouldForceToUpdate() {
        return shouldForceToUpdate;
    }
}
