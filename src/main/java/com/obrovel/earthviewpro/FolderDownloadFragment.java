/*
 * Builds a plain list from PrefsStore's folder array, one row per folder's long_name. The array is
 * kept so that a tap can map its position back to a folder. A tap shows the loading dialog for
 * that folder's short_name and starts AstroLoadTask with the name and the activity.
 */
package com.obrovel.earthviewpro;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Lists the stored folders by long name; a tap downloads that folder's items again.
 */
public class FolderDownloadFragment extends ListFragment {
	private JSONArray folders;

	public static FolderDownloadFragment newInstance(Bundle startingData) {
		FolderDownloadFragment fragment = new FolderDownloadFragment();
		fragment.setArguments(startingData);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> rows = new ArrayList<String>();
		try {
			folders = new PrefsStore(getActivity()).getFolders();
			for (int i = 0; i < folders.length(); i++) {
				rows.add(folders.getJSONObject(i).getString("long_name"));
			}
		} catch (Exception e) {}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		try {
			// Row positions equal array indices because rows were added in array order; the name
			// is trimmed before it is used as the folder key.
			String folder = folders.getJSONObject(position).getString("short_name").trim();
			AppUtils.showLoadingDialog(getActivity(), folder);
			new AstroLoadTask().execute(folder, getActivity());
		} catch (Exception e) {}
	}
}
