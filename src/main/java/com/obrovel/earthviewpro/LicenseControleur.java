/*
 * Runs a Play licensing check as soon as the activity starts and reports the result as status text
 * or as a dialog. checkLicense() starts the check, and the result is delivered to a
 * LicenseCallback that holds this activity. showStatus() and handleLicenseResult() post their work
 * through a Handler created in onCreate(), so it runs on the UI thread. The retry button and the
 * dialog buttons act through listener classes that are given this activity.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public class LicenseControleur extends Activity {
TextView statusText;
Button checkButton;

    // Placeholder salt for the obfuscator; replace with random bytes.
    private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0 };

    private Handler handler;

    private LicenseChecker licenseChecker;

    private LicenseCheckerCallback licenseCallback;

    /**
     * Disables the button and shows progress before asking the checker; the answer arrives later
     * through licenseCallback.
     */
    final void checkLicense() {
        checkButton.setEnabled(false);
        setProgressBarIndeterminateVisibility(true);
        statusText.setText(R.string.checking_license);
        licenseChecker.checkAccess(licenseCallback);
    }

    void showStatus(final String statusString) {
        handler.post(new LicenseMessageRunnable(this, statusString));
    }

	void handleLicenseResult(boolean retry) {
		handler.post(new LicenseDialogRunnable(this, retry));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables the indeterminate progress indicator of the window
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // Must come after requestWindowFeature(), which fails once content has been set.
        setContentView(R.layout.license_controleur);
        statusText = (TextView) findViewById(R.id.status_text);
        checkButton = (Button) findViewById(R.id.check_license_button);
        checkButton.setOnClickListener(new LicenseRetryListener(this));

        // Created on the UI thread, so the runnables posted to it run there.
        handler = new Handler();
        
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Receives the result of the license check.
        licenseCallback = new LicenseCallback(this);

        // The policy's stored responses are tied to the salt, the package name and this device's
        // ID.
        licenseChecker = new LicenseChecker(this,
                new com.google.android.vending.licensing.ServerManagedPolicy(this, new AESObfuscator(salt, getPackageName(), deviceId)),
                "BASE64_PUBLIC_KEY_PLACEHOLDER"); // Your public licensing key.

        checkLicense();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the checker's connection to the licensing service.
        licenseChecker.onDestroy();  
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // We have only one dialog.
        boolean retry = (id == 1);
        return new AlertDialog.Builder(this)
                .setTitle(R.string.unlicensed_dialog_title)
                .setMessage(
                        retry ? R.string.unlicensed_dialog_retry_body
                                : R.string.unlicensed_dialog_body)
                .setPositiveButton(retry ? R.string.retry_button
                        : R.string.buy_button, new LicenseRetryListener2(this, retry))
                .setNegativeButton(R.string.quit_button, new LicenseExitListener(this)).create();
    }
}
