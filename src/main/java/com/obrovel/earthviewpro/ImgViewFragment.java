/*
 * Returns an ImageView at once and fills it later. ImageLoadTask downloads and decodes the link in
 * the background, then sets the bitmap in onPostExecute on the UI thread. When the item JSON has
 * an "info" key, the image becomes clickable, and onClick passes the whole JSON string to
 * CarteView as "jsonObjStr".
 */
package com.obrovel.earthviewpro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Shows the image at the item's "link". An item with "info" opens its place on the map when the
 * image is tapped.
 */
public class ImgViewFragment extends Fragment implements View.OnClickListener {
	/**
	 * Kept from onCreateView so that onClick can forward the same item.
	 */
	private String jsonObjectString;

	public static ImgViewFragment newInstance(Bundle startingData) {
		ImgViewFragment fragment = new ImgViewFragment();
		fragment.setArguments(startingData);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		try {
			jsonObjectString = getArguments().getString("jsonObjectString");
			JSONObject json = new JSONObject(jsonObjectString);
			if (json.has("info")) {
				image.setOnClickListener(this);
			}
			new ImageLoadTask().execute(json.getString("link"), image);
		} catch (Exception e) {}
		return image;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CarteView.class);
		intent.putExtra("jsonObjStr", jsonObjectString);
		startActivity(intent);
	}

	/**
	 * Reads the image in the background. params[0] is the URL and params[1] the ImageView.
	 */
	static class ImageLoadTask extends AsyncTask {
		/**
		 * Set in doInBackground and read in onPostExecute; an AsyncTask runs only once, so the
		 * field always holds this run's view.
		 */
		ImageView image;
		protected Object doInBackground(Object... params) {
			image = (ImageView) params[1];
			try {
				InputStream in = new URL((String) params[0]).openStream();
				try {
					// The stream is closed whether or not decoding succeeds; data that is not an
					// image decodes to null.
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				return null;
			}
		}
		@Override
		protected void onPostExecute(Object bitmap) {
			// A null bitmap clears the view, so a failed download leaves it empty.
			image.setImageBitmap((Bitmap) bitmap);
		}
	}
}
