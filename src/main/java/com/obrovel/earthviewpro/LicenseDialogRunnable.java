/*
 * A Runnable that stops the controller's indeterminate progress, shows dialog id 1 or 0 depending
 * on the constructor flag, and re-enables the check button.
 */
package com.obrovel.earthviewpro;

class LicenseDialogRunnable implements Runnable {
    final LicenseControleur controller;  
    private final boolean bool;    
    LicenseDialogRunnable(LicenseControleur myHandler, boolean b) {
    	controller = myHandler;
    	bool = b; 
	}    
	public void run() {
		 controller.setProgressBarIndeterminateVisibility(false);
		 controller.showDialog(bool ? 1 : 0);
		 controller.checkButton.setEnabled(true);		
		}
}
