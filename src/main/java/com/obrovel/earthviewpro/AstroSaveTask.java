/*
 * Fetches the astro-v1 document in the background with the PrefsStore and FolderDatabase passed as
 * params[0] and params[1]. On completion it stores the text, marks the header version applied,
 * fills the folders group and reruns an empty search.
 */
package com.obrovel.earthviewpro;

import android.os.AsyncTask;

public class AstroSaveTask extends AsyncTask {
	   PrefsStore prefs;
	   FolderDatabase db;
	   protected Object doInBackground(Object... params) {
		   prefs = (PrefsStore) params[0];
		   db = (FolderDatabase) params[1];
	       String response = AppUtils.fetchUrlText(AppUtils.findAstroUrl(prefs)+"astro-v1");
		   return response;		  
	  }
	  @Override
      protected void onPostExecute(Object response) {
		  try {
		       // Dismissed first, so the dialog closes even when a later step throws.
		       AppUtils.loadingDialog.dismiss();
			   prefs.saveAllJson((String) response);
			   prefs.setHeaderUpdate(prefs.getHeaderVersion()); 
			   AppUtils.loadFolders(prefs,db); 
			   AppConfig.folderFragment.search("");
		   } catch (Exception e) {}
	}
      @Override
	  protected void onPreExecute() {	   }
}
