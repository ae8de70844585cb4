/*
 * A click listener that starts a new license check on its LicenseControleur each time the attached
 * view is clicked.
 */
package com.obrovel.earthviewpro;

import android.view.View;

class LicenseRetryListener implements View.OnClickListener {
    
     final LicenseControleur controller;

     LicenseRetryListener(LicenseControleur myHandler) {
            controller = myHandler;
     }
          @Override
          public void onClick(View view) {
              controller.checkLicense();
          }   
}
