/*
 * Checks how an open screen reacts when the IM account is signed in from another session. Local IM
 * user info is cleared, and a yes/no dialog offers to sign in again or exit; confirming opens
 * login and finishes the screen. The second sign-in is made directly on ImServer with a session
 * whose callbacks do nothing, standing for the other device.
 */
package com.dalvaro.memoryrace.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.guide.activity.PrivateProtocolActivity;
import com.dalvaro.memoryrace.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.server.ImServer;
import gameserver.ImAccounts;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {

    /** Another device signs in with the account: the open screen offers sign-in again or exit. */
    @Test
    public void signedInElsewhereOffersToSignInAgain() {
        ImAccounts.register("se_me", "pw", "Me");
        IMManager.getInstance().login("se_me", "pw", null);
        shadowOf(Looper.getMainLooper()).idle();
        // PrivateProtocolActivity serves as the foreground screen. The dialog is expected in its
        // fragment manager under the tag "yesnoDialog".
        PrivateProtocolActivity screen = Robolectric.buildActivity(PrivateProtocolActivity.class).setup().get();

        ImServer.signIn("se_me", "pw", new ImServer.Session() {
            @Override
            public void received(Message message) {
            }

            @Override
            public void signedInElsewhere(String userName) {
            }
        });
        // The notice about the other sign-in is handled through the main looper, so idling here
        // lets the clearing and the dialog happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(JMessageClient.getMyInfo());
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        // In this dialog the view with id main_cancel is the confirming button and shows the
        // sign-in-again text; tv_cancel is the exit choice.
        TextView confirm = dialog.getDialog().findViewById(R.id.main_cancel);
        assertEquals("重新登录", confirm.getText().toString());
        assertTrue(dialog.getDialog().findViewById(R.id.tv_cancel).isShown());

        // Confirming starts login and finishes the screen, so a signed-out user cannot stay on it.
        confirm.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
