/*
 * Shows the item's long name in a TextView and streams the item's link through one static
 * MediaPlayer. onCreateView stops and releases any earlier player, then builds a new one, sets
 * this fragment as its prepared listener and prepares it asynchronously. onPrepared then starts
 * playback, so the sound begins once enough of the stream is buffered.
 */
package com.obrovel.earthviewpro;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Plays the radio stream at the item's "link". The player is shared, so it keeps playing when the
 * screen closes; a new radio stops it and takes its place, and MainExitListener stops it.
 */
public class AudioListenFragment extends Fragment implements MediaPlayer.OnPreparedListener {
	public static MediaPlayer player;

	public static AudioListenFragment newInstance(Bundle startingData) {
		AudioListenFragment fragment = new AudioListenFragment();
		fragment.setArguments(startingData);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		try {
			JSONObject json = new JSONObject(getArguments().getString("jsonObjectString"));
			text.setText(json.getString("long_name"));
			if (player != null) {
				// MainExitListener may have released it already.
				try {
					player.stop();
					player.release();
				} catch (Exception e) {}
			}
			// The new player is created only after the old one has been stopped and released, so
			// this field holds one player at a time.
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Playback starts in onPrepared and not here, because MediaPlayer does not allow start
			// before preparation has finished.
			player.setOnPreparedListener(this);
			player.setDataSource(json.getString("link"));
			// The stream is read off the UI thread.
			player.prepareAsync();
		} catch (Exception e) {}
		// On any exception the view is still returned, showing whatever text had been set by then.
		return text;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
