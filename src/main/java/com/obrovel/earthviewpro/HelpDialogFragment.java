/*
 * Opens as a dialog whose content is TextViewFragment.showText's scrolling view. That view is
 * pointed at the stored asset folder followed by the first "info" entry's txtfile.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * Shows the help text: the "txtfile" of AppUtils.buildInfoJson, read from the stored asset folder.
 */
public class HelpDialogFragment extends DialogFragment {

	public static HelpDialogFragment newInstance(String json) {
		HelpDialogFragment fragment = new HelpDialogFragment();
		Bundle args = new Bundle();
		// The JSON travels as a string argument, so it survives the fragment being recreated.
		args.putString("json", json);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			String txtfile = new JSONObject(getArguments().getString("json"))
					.getJSONArray("info").getJSONObject(0).getString("txtfile");
			return TextViewFragment.showText(getActivity(),
					new PrefsStore(getActivity()).getAssetDir() + txtfile);
		} catch (Exception e) {
			// A null view leaves the dialog without content when the JSON has no such path.
			return null;
		}
	}
}
