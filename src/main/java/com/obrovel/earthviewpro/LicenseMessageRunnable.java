/*
 * A Runnable that puts a message into the controller's status text, stops its indeterminate
 * progress and re-enables the check button, on whichever thread runs it.
 */
package com.obrovel.earthviewpro;

class LicenseMessageRunnable implements Runnable {
     final LicenseControleur controller;  
     private final String str;
     LicenseMessageRunnable(LicenseControleur myHandler, String s) {
    	 controller = myHandler;
    	 str = s; 
	 } 
	 public void run() {
         controller.statusText.setText(str);
         controller.setProgressBarIndeterminateVisibility(false);
         controller.checkButton.setEnabled(true);
		}
}
