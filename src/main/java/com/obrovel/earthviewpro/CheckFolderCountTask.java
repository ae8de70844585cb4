/*
 * Fetches "astro-v1" from the base address that AppUtils.findAstroUrl chooses and passes the text
 * to PrefsStore.saveHeadJson. The text is also the task's result, which is null if the fetch
 * failed.
 */
package com.obrovel.earthviewpro;

import android.os.AsyncTask;

/**
 * Reads the header in the background and stores it, which sets the header and folder versions
 * and the folder list. params[0] is the PrefsStore.
 */
public class CheckFolderCountTask extends AsyncTask {
	   protected Object doInBackground(Object... params) {
		   String response = null;
		   try {
			   PrefsStore prefs = (PrefsStore) params[0];
			   response = AppUtils.fetchUrlText(AppUtils.findAstroUrl(prefs)+"astro-v1");
			   prefs.saveHeadJson(response);
		   }
		   catch (Exception e) {}
		   return response;
	   }
}
