/*
 * Hosts the audio fragment full screen and passes it the starting intent's extras as its
 * arguments.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ActAudioListen extends FragmentActivity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is added only on a fresh start, because the fragment manager restores it
		// after recreation.
		if(savedInstanceState == null)
		{
		try {

			AudioListenFragment audioFragment = new AudioListenFragment();
			audioFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, audioFragment).commit();
			
		}
		catch (Exception e) {
		}
		
	}
	}
	


}
