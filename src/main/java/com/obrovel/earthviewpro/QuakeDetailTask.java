/*
 * Reads the text at the row's link off the UI thread. Then, on the UI thread, it dismisses the
 * shared loading dialog and starts ActQuakeList with that text as "jsonObjectString".
 * onPostExecute always dismisses AppUtils.loadingDialog, so that field is expected to hold the
 * dialog shown before the task ran.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Reads the quake feed at the row's "link" in the background, then opens the quake list with it.
 * params[0] is the row's JSON and params[1] the activity.
 */
public class QuakeDetailTask extends AsyncTask {
	   Activity activity;
	   protected Object doInBackground(Object... params) {
		   activity = (Activity) params[1];
		   String response = null;
		   try {
			   JSONObject json = new JSONObject((String) params[0]);
			   response = AppUtils.fetchUrlText(json.getString("link"));
		   }
		   catch (Exception e) {}
		   return response;
	   }
	   @Override
	   protected void onPostExecute(Object response) {
		   AppUtils.loadingDialog.dismiss();
		   Intent intent = new Intent();
		   intent.setClass(activity, ActQuakeList.class);
		   // A failed fetch still opens the list, with a null extra.
		   intent.putExtra("jsonObjectString", (String) response);
		   activity.startActivity(intent);
	   }
}
