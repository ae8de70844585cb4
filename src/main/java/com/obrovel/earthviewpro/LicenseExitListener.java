/*
 * A dialog button listener that finishes the LicenseControleur it was built with, whichever button
 * was pressed.
 */
package com.obrovel.earthviewpro;

import android.content.DialogInterface;

class LicenseExitListener implements DialogInterface.OnClickListener {
	final LicenseControleur controller;  
     LicenseExitListener(LicenseControleur myHandler) {
    	 controller = myHandler;
     } 
		@Override
	    public void onClick(DialogInterface dialog, int which) {
			controller.finish();
		}
}
