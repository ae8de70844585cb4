// Stand-in for the licensing library, which cannot be had here: receives the answer of LicenseChecker.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
