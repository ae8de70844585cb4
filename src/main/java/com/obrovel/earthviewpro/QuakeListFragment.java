/*
 * Parses the "jsonObjectString" argument as a feature collection and labels each feature with its
 * properties' mag and place. The features array is kept, so a tap sends the matching feature,
 * serialized again, to QuakeMap as "jsonObjStr".
 */
package com.obrovel.earthviewpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the quakes of a GeoJSON feed by magnitude and place; a tap shows one on the map.
 */
public class QuakeListFragment extends ListFragment {
	private JSONArray features;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> rows = new ArrayList<String>();
		try {
			features = new JSONObject(getArguments().getString("jsonObjectString")).getJSONArray("features");
			for (int i = 0; i < features.length(); i++) {
				JSONObject props = features.getJSONObject(i).getJSONObject("properties");
				// For example, mag 6.1 and place "Off the east coast" give the row "6.1  Off the
				// east coast", with two spaces between them.
				rows.add(props.getString("mag") + "  " + props.getString("place"));
			}
		} catch (Exception e) {}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		try {
			Intent intent = new Intent();
			intent.setClass(getActivity(), QuakeMap.class);
			intent.putExtra("jsonObjStr", features.getJSONObject(position).toString());
			startActivity(intent);
		} catch (Exception e) {}
	}
}
