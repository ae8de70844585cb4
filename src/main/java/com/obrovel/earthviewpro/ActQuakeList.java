/*
 * Hosts the quake list fragment full screen and passes it the starting intent's extras as its
 * arguments.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ActQuakeList extends FragmentActivity {
	QuakeListFragment quakeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is added only on a fresh start; after recreation the restored fragment
		// stays in place.
		if(savedInstanceState == null)
		{
			quakeFragment = new QuakeListFragment();
			quakeFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, quakeFragment).commit();
		}
	}   

	@Override
	protected void onDestroy() {
		super.onDestroy();
	} 

}
