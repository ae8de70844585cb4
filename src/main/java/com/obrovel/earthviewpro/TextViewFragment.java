/*
 * Shows text from a URL: the item's link here, or a path built by HelpDialogFragment. showText
 * returns a ScrollView at once and lets TextLoadTask fill its TextView when the download finishes.
 */
package com.obrovel.earthviewpro;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Shows the text at the item's "link" in a scrolling view.
 */
public class TextViewFragment extends Fragment {

	public static TextViewFragment newInstance(Bundle startingData) {
		TextViewFragment fragment = new TextViewFragment();
		fragment.setArguments(startingData);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			JSONObject json = new JSONObject(getArguments().getString("jsonObjectString"));
			// Returns null, and so no view, when the arguments hold no valid JSON or no link.
			return showText(getActivity(), json.getString("link"));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A scrolling view that shows the text at the URL once it is read in the background.
	 */
	static View showText(Context ctx, String url) {
		ScrollView scroll = new ScrollView(ctx);
		TextView text = new TextView(ctx);
		scroll.addView(text);
		// The view is returned before the text arrives and stays empty until onPostExecute runs on
		// the UI thread.
		new TextLoadTask().execute(url, text);
		return scroll;
	}

	/**
	 * Reads a text in the background and shows it. params[0] is the URL and params[1] the
	 * TextView.
	 */
	static class TextLoadTask extends AsyncTask {
		/**
		 * Set in doInBackground and read in onPostExecute of the same single run.
		 */
		TextView text;
		protected Object doInBackground(Object... params) {
			text = (TextView) params[1];
			return AppUtils.fetchUrlText((String) params[0]);
		}
		@Override
		protected void onPostExecute(Object response) {
			text.setText((String) response);
		}
	}
}
