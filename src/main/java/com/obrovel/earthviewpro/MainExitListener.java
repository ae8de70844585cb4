/*
 * A click listener for the exit dialog. It stops and releases the shared AudioListenFragment
 * player if one exists, then finishes MainActivity and closes the dialog.
 */
package com.obrovel.earthviewpro;

import android.view.View;

class MainExitListener implements View.OnClickListener {

	final MainActivity activity;  
	
	MainExitListener(MainActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View view) {
	   if(AudioListenFragment.player!=null) {
           AudioListenFragment.player.stop();
           AudioListenFragment.player.release();
	   }
	   activity.finish();
	   activity.exitDialog.dismiss();
    }
}
