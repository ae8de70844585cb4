/*
 * Holds the LicenseControleur and a flag chosen when the dialog is built. true makes the button
 * run checkLicense again; false starts a VIEW intent on a market URI built from the activity's
 * package name.
 */
package com.obrovel.earthviewpro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The positive button of the unlicensed dialog: Retry checks the licence again, Buy opens the
 * app's page in the store.
 */
class LicenseRetryListener2 implements DialogInterface.OnClickListener {
	final LicenseControleur controller;
	private final boolean retry;
	LicenseRetryListener2(LicenseControleur myHandler, boolean retry) {
		controller = myHandler;
		this.retry = retry;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (retry) {
			controller.checkLicense();
		} else {
			controller.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + controller.getPackageName())));
		}
	}
}
