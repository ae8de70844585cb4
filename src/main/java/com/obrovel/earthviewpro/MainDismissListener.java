/*
 * A click listener that resets MainActivity's back-press counter to zero and closes its exit
 * dialog.
 */
package com.obrovel.earthviewpro;

import android.view.View;

class MainDismissListener implements View.OnClickListener {

	final MainActivity activity;  

	MainDismissListener(MainActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View view) {
		activity.backPressCount = 0;
		activity.exitDialog.dismiss();
	}
}
