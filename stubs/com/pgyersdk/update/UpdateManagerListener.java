package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

// Stand-in for the Pgyer SDK's UpdateManagerListener: the outcome of an update check, on the main thread.
public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
