package com.pgyersdk.update;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pgyersdk.update.javabean.AppBean;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

// Stand-in for the Pgyer update service's client: the newest version is read from the properties file named by the
// system property "pgyer.newest" (versionCode, downloadURL, releaseNote, forceUpdate) and compared with the app's own.
public class PgyUpdateManager {

    private static final String TAG = "PgyUpdateManager";

    private PgyUpdateManager() {
    }

    /** Nothing can be fetched here: the request is only logged. */
    public static void downLoadApk(String url) {
        Log.i(TAG, "downLoadApk " + url);
    }

    static void check(UpdateManagerListener listener) {
        String path = System.getProperty("pgyer.newest");
        // Without that property the check reports that no update is available, whereas the real
        // client asks the Pgyer service.
        if (path == null) {
            listener.onNoUpdateAvailable();
            return;
        }
        AppBean newest;
        int installed;
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            Properties record = new Properties();
            record.load(in);
            newest = new AppBean(Integer.parseInt(record.getProperty("versionCode", "").trim()),
                    record.getProperty("downloadURL"), record.getProperty("releaseNote", ""),
                    Boolean.parseBoolean(record.getProperty("forceUpdate")));
            Application app = ActivityThread.currentApplication();
            installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            listener.checkUpdateFailed(e);
            return;
        }
        if (newest.getVersionCode() > installed) {
            listener.onUpdateAvailable(newest);
        } else {
            listener.onNoUpdateAvailable();
        }
    }

    public static class Builder {

        private UpdateManagerListener listener;

        /** There is no retry prompt to offer: accepted and ignored. */
        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        /** Nothing is ever downloaded, so there are no old APKs to delete: accepted and ignored. */
        public Builder setDeleteHistroyApk(boolean delete) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the check; the listener hears the outcome on the main thread. */
        public void register() {
            final UpdateManagerListener target = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    check(target);
                }
            });
        }
    }
}
