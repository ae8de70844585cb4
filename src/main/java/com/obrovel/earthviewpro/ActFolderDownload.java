package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the folder download fragment full screen and hands it the intent's extras, but only on
 * single-pane screens.
 */
public class ActFolderDownload extends FragmentActivity {
	FolderDownloadFragment downloadFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		// On two-pane screens FragFolder puts the download fragment in its side pane, so this
		// activity closes at once.
		if (getResources().getBoolean(R.bool.has_two_panes)) {
			finish();
		} 
		else
		{
		if(savedInstanceState == null)
		{
			downloadFragment = new FolderDownloadFragment();
			downloadFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, downloadFragment).commit();
		}
		}
	}   

	@Override
	protected void onDestroy() {
		super.onDestroy();
	} 

}
