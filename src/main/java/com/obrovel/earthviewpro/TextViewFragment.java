package com.obrovel.earthviewpro;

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
		ScrollView scroll = new ScrollView(getActivity());
		TextView text = new TextView(getActivity());
		scroll.addView(text);
		try {
			JSONObject json = new JSONObject(getArguments().getString("jsonObjectString"));
			new TextLoadTask().execute(json.getString("link"), text);
		} catch (Exception e) {}
		return scroll;
	}

	/**
	 * Reads a text in the background and shows it. params[0] is the URL and params[1] the
	 * TextView.
	 */
	static class TextLoadTask extends AsyncTask {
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
