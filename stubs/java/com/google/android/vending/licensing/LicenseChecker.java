// Stand-in for the licensing library, which cannot be had here: no licence server is reached,
// so every check is refused with the not-licensed reason.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        // Never asks the policy; the real checker allows at once when its policy still permits
        // access.
        callback.dontAllow(Policy.NOT_LICENSED);
    }

    public void onDestroy() {
    }
}
