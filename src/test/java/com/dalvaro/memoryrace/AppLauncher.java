/*
 * Walks the app screen by screen under Robolectric, whose main looper runs only when the code
 * idles it. Each activity is built and set up, then the looper is advanced in 100 ms slices until
 * the app starts another activity. Short real sleeps between slices let background threads deliver
 * their results. That started intent becomes the next screen, up to ten of them. Each screen's
 * snapshot is taken just before it hands over, or after about three seconds if it is still
 * waiting, so screens that stay put are recorded too.
 */
package com.dalvaro.memoryrace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import gameserver.GameServer;

/**
 * The README's start command, not a test: starts the app as Android would under Robolectric. It
 * brings up the game server's stand-in, grants the permissions that the manifest asks for (as the
 * user would at the prompt), starts the launcher activity from the manifest and follows each screen
 * that the app goes to on its own, printing its activity name and visible texts and writing a PNG
 * of it to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Caps the walk, so two screens that keep starting each other cannot loop forever.
     */
    private static final int SCREENS = 10;

    @Test
    public void start() throws Exception {
        GameServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Granted before any activity starts, so no screen stops at a runtime permission check.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        File dir = new File("target/screens");
        dir.mkdirs();

        // Null when the manifest declares no launcher activity, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= SCREENS; screen++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so the inner loop waits for a start made by this screen, not the one that
            // opened it.
            intent = null;
            boolean shown = false;
            // 100 slices of 100 ms give each screen up to 10 seconds of looper time before the
            // walk ends.
            for (int step = 0; step < 100 && intent == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The looper's clock is simulated, but worker threads run in real time, so this
                // pause gives them a chance to post back.
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
                // At step 30 the looper has advanced 31 slices, 3.1 seconds, which is when a
                // screen that never moves on is captured.
                if (!shown && (intent != null || step == 30)) {
                    show(activity, screen, dir);
                    shown = true;
                }
            }
        }
        GameServer.stop();
    }

    private static void show(Activity activity, int screen, File dir) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 480 by 800, so the drawing fills the bitmap of the same
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        printTexts(root);
        // The latest dialog may belong to an earlier screen. isShowing leaves out ones already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
        // Screen 3 showing LoginActivity, for example, is saved as 03-LoginActivity.png, so the
        // files sort in visiting order.
        File file = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trimmed and newlines replaced, so each text prints on one line.
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
