/*
 * Hosts the image fragment full screen and passes it the starting intent's extras as its
 * arguments.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ActImgView extends FragmentActivity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		if(savedInstanceState == null)
		{
			
			ImgViewFragment imgFragment = new ImgViewFragment();
			imgFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, imgFragment).commit();
			
		}
		else
		{
			// A recreated activity closes instead of restoring its image view.
			finish();
		}
			
		}
		catch (Exception e) {
		}
		
	}
	


}
