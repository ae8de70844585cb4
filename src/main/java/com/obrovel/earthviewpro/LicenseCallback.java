/*
 * Receives the license check result for a LicenseControleur. allow launches MainActivity and
 * finishes the controller. dontAllow and applicationError show a status message, and dontAllow
 * also calls handleLicenseResult, unless the controller is already finishing.
 */
package com.obrovel.earthviewpro;

import android.content.Intent;

class LicenseCallback implements com.google.android.vending.licensing.LicenseCheckerCallback {
     final LicenseControleur controller;

     LicenseCallback(LicenseControleur myHandler) {
         controller = myHandler;
     }

    public void allow(int i) {
    	Intent starter = new Intent();
    	starter.setClass(controller, MainActivity.class);
    	controller.startActivity(starter);   
    	controller.finish();
       }

    public void dontAllow(int i){
    	if(!controller.isFinishing()) {
    	   controller.showStatus(controller.getString(R.string.dont_allow));
    	   controller.handleLicenseResult(i == 0x123);
    	}
    	
       }

    public void applicationError(int i) {
        if(!controller.isFinishing()) {
           // The numeric error code is inserted into the application_error string resource.
           String s1 = String.format(controller.getString(R.string.application_error), new Object[] {
                    Integer.valueOf(i)
                });
           controller.showStatus(s1);
           }
       }
   }
