/*
 * Hosts the web fragment full screen for single-pane screens.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ActWeb extends FragmentActivity {
	
	/**
	 * Shows the web fragment with the extras of the starting intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a fresh start adds the fragment, so a restored one is never stacked under a second
		// copy.
		if(savedInstanceState == null)
		{
		// Any failure while adding is swallowed and leaves an empty screen.
		try {

			WebViewFragment webFragment = new WebViewFragment();
			webFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, webFragment).commit();
			
		}
		catch (Exception e) {
		}
		
	}
	}
	


}
