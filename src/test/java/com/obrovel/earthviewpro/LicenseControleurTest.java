/*
 * Checks LicenseControleur's refusal screen and LicenseCallback's branches under Robolectric.
 * launch sets up a fresh activity before each test. The helpers read statusText, fetch the latest
 * dialog, and click one of its buttons. The first test follows the refusal shown at launch through
 * Buy, a manual recheck and the negative button; the second calls the callback directly.
 */
package com.obrovel.earthviewpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseControleurTest {
    LicenseControleur activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(LicenseControleur.class).setup().get();
    }

    String status() {
        return activity.statusText.getText().toString();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void press(int which) {
        dialog().getButton(which).performClick();
        // Idling runs the work a click posts to the main thread before the next assertion reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherIsRefusedAndOffersBuyAndQuit() {
        assertEquals(activity.getString(R.string.dont_allow), status());
        assertTrue(activity.checkButton.isEnabled());
        assertEquals(activity.getString(R.string.buy_button),
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obrovel.earthviewpro", store.getDataString());

        // Clearing the status first shows that the recheck writes dont_allow again rather than
        // leaving the old text in place.
        activity.statusText.setText("");
        activity.checkButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("checked again, refused again", activity.getString(R.string.dont_allow), status());

        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button of the refusal dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callbackBranches() {
        LicenseCallback callback = new LicenseCallback(activity);

        callback.dontAllow(0x123);
        shadowOf(Looper.getMainLooper()).idle();
        // A refusal that comes through the callback offers Retry as the positive button, unlike
        // the Buy shown at launch.
        assertEquals(activity.getString(R.string.retry_button),
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        activity.statusText.setText("");
        // The status is cleared first, so the dont_allow text afterwards proves that Retry ran the
        // check again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("retry checks again", activity.getString(R.string.dont_allow), status());

        callback.applicationError(7);
        shadowOf(Looper.getMainLooper()).idle();
        // The error code goes into the status text: 7 gives "Application error: 7".
        assertEquals("Application error: 7", status());

        // allow needs no idle: it starts MainActivity and finishes the launcher right away.
        callback.allow(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
