/*
 * Creates a VideoView, sets the item's link as its URI and calls start at once. VideoView keeps a
 * start request made before the stream is prepared and begins playing when it is ready, so no
 * listener is needed.
 */
package com.obrovel.earthviewpro;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.json.JSONObject;

/**
 * Plays the video at the item's "link"; the VideoView reads the stream itself.
 */
public class VideoFragment extends Fragment {

	public static VideoFragment newInstance(Bundle startingData) {
		VideoFragment fragment = new VideoFragment();
		fragment.setArguments(startingData);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		VideoView video = new VideoView(getActivity());
		try {
			JSONObject json = new JSONObject(getArguments().getString("jsonObjectString"));
			video.setVideoURI(Uri.parse(json.getString("link")));
			video.start();
		} catch (Exception e) {}
		return video;
	}
}
