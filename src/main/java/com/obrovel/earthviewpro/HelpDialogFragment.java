package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Shows the help text: the "txtfile" of AppUtils.buildInfoJson, read from the stored asset folder.
 */
public class HelpDialogFragment extends DialogFragment {

	public static HelpDialogFragment newInstance(String json) {
		HelpDialogFragment fragment = new HelpDialogFragment();
		Bundle args = new Bundle();
		args.putString("json", json);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		TextView text = new TextView(getActivity());
		scroll.addView(text);
		try {
			String txtfile = new JSONObject(getArguments().getString("json"))
					.getJSONArray("info").getJSONObject(0).getString("txtfile");
			new TextViewFragment.TextLoadTask().execute(
					new PrefsStore(getActivity()).getAssetDir() + txtfile, text);
		} catch (Exception e) {}
		return scroll;
	}
}
