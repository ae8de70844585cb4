/*
 * Hosts the text fragment full screen and passes it the starting intent's extras as its arguments.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ActTextView extends FragmentActivity {
	TextViewFragment textFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a fresh start adds the fragment; recreation keeps the restored one.
		if(savedInstanceState == null)
		{
			textFragment = new TextViewFragment();
			textFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, textFragment).commit();
		}
	}   

}
