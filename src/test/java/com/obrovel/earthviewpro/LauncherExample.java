/*
 * Builds and sets up LicenseControleur under Robolectric. It then prints the status_text value,
 * the message of the latest dialog, and the labels of that dialog's positive and negative buttons.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Example host: starts the launcher, LicenseControleur, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    @Test
    public void run() {
        Activity screen = Robolectric.buildActivity(LicenseControleur.class).setup().get();
        System.out.println("status: " + ((TextView) screen.findViewById(R.id.status_text)).getText());
        // The licence check raises its dialog during setup, so the latest dialog is the refusal,
        // and its positive button reads Buy.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        System.out.println("buttons: " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + " / " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }
}
