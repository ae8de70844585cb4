/*
 * Refreshes one folder's rows from the astro-v1 document. doInBackground fetches the text using
 * the folder name and Activity passed as params[0] and params[1]. onPostExecute stores the raw
 * response and replaces the folder's database rows with the entries under items.<folder>. It then
 * refreshes the shared folder fragment and dismisses the shared loading dialog.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AstroLoadTask extends AsyncTask {
	   FolderDatabase db;
	   Activity activity;
       String folderName; 
	   /**
	    * Returns null when no base URL answers or the fetch fails.
	    */
	   protected Object doInBackground(Object... params) {
		   folderName = (String) params[0];
		   activity = (Activity) params[1];
	       String response=null;
		   try {
			   PrefsStore prefs = new PrefsStore(activity);
			   response = AppUtils.fetchUrlText(AppUtils.findAstroUrl(prefs)+"astro-v1");
		   }
		   catch (Exception e) {}
		   return response;		  
	   }
	   @Override
	   protected void onPostExecute(Object response) {
		   try {
			    db = new FolderDatabase(activity);
				db.open();
				// Fetched before parsing, which is what gives the failure path below stored rows
				// to refresh with.
				FragFolder.cursor = db.fetchFolder(folderName); 
				JSONObject json;
				PrefsStore prefs = new PrefsStore(activity);
				prefs.saveAllJson((String) response);
				// Expects {"items":{<folderName>:[...]}}. A null or malformed response throws
				// here, before the stored rows are removed.
				JSONArray items = prefs.getAllJson().
	                     getJSONObject("items").getJSONArray(folderName);
				db.clearFolder(folderName);
				// Each item needs type, short_name, long_name and link strings. A missing one
				// throws mid-loop, which keeps the rows inserted so far and skips the version
				// mark.
				for(int i=0;i<items.length();i++) {
				   json = items.getJSONObject(i);
				   db.insertEntry(folderName,
						json.getString("type").trim(),
						json.getString("short_name").trim(),
						json.getString("long_name").trim(),
						json.toString(),
						json.getString("link").trim()
				   );
				}
				// Queried again after inserting so the list reflects the new rows.
				FragFolder.cursor = db.fetchFolder(folderName); 
				AppConfig.folderFragment.refreshList();
				// The folder is marked current only after all rows are inserted. Any exception
				// skips this step.
				prefs.setFolderUpdate(folderName,prefs.getFolderVersion(folderName));
				AppUtils.loadingDialog.dismiss();
		    } catch (Exception e) {
		    	// A failed load shows the folder's stored rows.
		    	try {
		    		AppConfig.folderFragment.refreshList();
		    		AppUtils.loadingDialog.dismiss();
		    	} catch (Exception f) {}
		    } finally {
		    	db.close();
		    }
	   }
       @Override
	   protected void onPreExecute() {	   }
}
