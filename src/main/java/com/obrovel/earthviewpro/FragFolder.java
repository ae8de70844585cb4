/*
 * Lists the folder entries stored in a local database and opens each entry according to its type.
 * A folder opens as a nested list, a quake goes to a background detail task, and images, web
 * pages, videos, text and radio open in the side pane on two-pane screens or in their own activity
 * otherwise. The cursor and the database handle are static, so search(), refreshList() and clicks
 * all read and replace the same cursor. When rows are missing or a stored version differs from the
 * version in preferences, background tasks refill the database instead of binding the stored rows.
 */
package com.obrovel.earthviewpro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

public class FragFolder extends ListFragment {

	/**
	 * Every search replaces this cursor. When it is null, a click reloads the top level instead of
	 * opening an entry.
	 */
	public static Cursor cursor = null;
	/**
	 * Opened when the list is created and closed in onDestroy() before super.onDestroy().
	 */
	private static FolderDatabase folderDb;

	/**
	 * Opens the folder database and shows the folder list,
	 * downloading the folders when the database is empty
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){         
		super.onCreate(savedInstanceState);

		// Published globally so that MainActivity's back-key handling can call search("") on this
		// instance.
		AppConfig.folderFragment = this;
		// Without this call, onCreateOptionsMenu() is not called for this fragment.
		setHasOptionsMenu(true);
		PrefsStore prefs = new PrefsStore(getActivity());
		folderDb = new FolderDatabase(getActivity());
		folderDb.open();
		cursor = folderDb.fetchAll();
		// An empty table means nothing is stored yet. The header and the folders are fetched
		// in the background instead of binding an empty list.
		if (cursor.getCount() == 0){

			try {
				// The dialog opens before the tasks start, and search() checks whether it is
				// already showing before opening another.
				AppUtils.showLoadingDialog(getActivity(), " ");
				new CheckFolderCountTask().execute(prefs);
				// This task gets the open database to fill, while CheckFolderCountTask gets only
				// the preferences.
				new AstroSaveTask().execute(prefs, folderDb);
			} catch (Exception e) {
			}
		} else {
			// Stored rows are bound through search(""), which first compares the header versions.
			search("");
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes any items already in the menu, so only this fragment's items appear.
		menu.clear();
		String valid = "BASE64_PUBLIC_KEY_PLACEHOLDER".trim();
		// A non-blank key string selects the full menu; a blank one selects the free menu.
		if (valid.length() > 0) {
			inflater.inflate(R.menu.menu_folder_frag, menu);
		} else {
			inflater.inflate(R.menu.menu_folder_frag_free, menu);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Opens the selected entry: a folder is listed, other entries are shown
	 * in the side pane or in their own activity
	 */
	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);
		String jsonObjectString;

		try {
			// With no cursor there is no row to read, so the top-level list is reloaded instead.
			if (cursor == null) {
				search("");
			} else {
				// Columns are read at the shared cursor's current position. A missing column
				// throws to the outer catch, which shows the no-data toast.
				jsonObjectString = cursor.getString(cursor.getColumnIndexOrThrow("list_jsonobject"));

				cursor.getString(cursor.getColumnIndexOrThrow("list_folder"));
				String type = cursor.getString(cursor.getColumnIndexOrThrow("list_type"));
				String shortname = cursor.getString(cursor.getColumnIndexOrThrow("list_shortname"));

				// A folder entry opens as a new list: search() fetches its rows by short name and
				// replaces the shared cursor.
				if (type.equals("folder")) {
					search(shortname);
				} else {

					// Two-pane screens swap a fragment into the R.id.note pane. Single-pane
					// screens start an activity per type, and both paths pass the same
					// "jsonObjectString" value.
					if (getResources().getBoolean(R.bool.has_two_panes)) {

						try {
							// Quake entries go with the activity to QuakeDetailTask once the
							// loading dialog is up. Types that match none of the checks below do
							// nothing.
							if (type.equals("quake")) {
								try {
									AppUtils.showLoadingDialog(getActivity(), " ");
									new QuakeDetailTask().execute(jsonObjectString, getActivity());
								} catch (Exception e) {
								}
							}

							// The three picture types share one image fragment.
							if (type.equals("img") || type.equals("cam") || type.equals("pic")) {
								Bundle arguments = new Bundle();
								arguments.putString("jsonObjectString", jsonObjectString);
								ImgViewFragment imgFrag = ImgViewFragment.newInstance(arguments);
								FragmentTransaction transaction = getFragmentManager().beginTransaction();
								transaction.replace(R.id.note, imgFrag);
								transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
								transaction.commit();
							}
							if (type.equals("web")) {
								Bundle arguments = new Bundle();
								arguments.putString("jsonObjectString", jsonObjectString);
								WebViewFragment noteFrag = WebViewFragment.newInstance(arguments);
								FragmentTransaction transaction = getFragmentManager().beginTransaction();
								transaction.replace(R.id.note, noteFrag);
								transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
								transaction.commit();
							}

							if (type.equals("vdo")) {
								Bundle arguments = new Bundle();
								arguments.putString("jsonObjectString", jsonObjectString);
								VideoFragment noteFrag = VideoFragment.newInstance(arguments);
								FragmentTransaction transaction = getFragmentManager().beginTransaction();
								transaction.replace(R.id.note, noteFrag);
								transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
								transaction.commit();
							}

							if (type.equals("txt")) {
								Bundle arguments = new Bundle();
								arguments.putString("jsonObjectString", jsonObjectString);
								TextViewFragment noteFrag = TextViewFragment.newInstance(arguments);
								FragmentTransaction transaction = getFragmentManager().beginTransaction();
								transaction.replace(R.id.note, noteFrag);
								transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
								transaction.commit();
							}

							if (type.equals("radio")) {
								Bundle arguments = new Bundle();
								arguments.putString("jsonObjectString", jsonObjectString);
								AudioListenFragment noteFrag = AudioListenFragment.newInstance(arguments);
								FragmentTransaction transaction = getFragmentManager().beginTransaction();
								transaction.replace(R.id.note, noteFrag);
								transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
								transaction.commit();
							}
						} catch (Exception e) {
						}
					}

					else {

						try {
							// The type checks match the two-pane branch, and quakes still go to
							// QuakeDetailTask rather than to an activity.
							if (type.equals("quake")) {
								try {
									AppUtils.showLoadingDialog(getActivity(), " ");
									new QuakeDetailTask().execute(jsonObjectString, getActivity());
								} catch (Exception e) {
								}
							}

							if (type.equals("img") || type.equals("cam") || type.equals("pic")) {

								Bundle b = new Bundle();
								b.putString("jsonObjectString", jsonObjectString);
								Intent intent = new Intent();
								intent.setClass(getActivity(), ActImgView.class);
								intent.putExtras(b);
								startActivity(intent);
							}

							if (type.equals("web")) {

								Bundle b = new Bundle();
								b.putString("jsonObjectString", jsonObjectString);
								Intent intent = new Intent();
								intent.setClass(getActivity(), ActWeb.class);
								intent.putExtras(b);
								startActivity(intent);
							}

							if (type.equals("vdo")) {

								Bundle b = new Bundle();
								b.putString("jsonObjectString", jsonObjectString);
								Intent intent = new Intent();
								intent.setClass(getActivity(), ActVideo.class);
								intent.putExtras(b);
								startActivity(intent);
							}


							if (type.equals("txt")) {

								Bundle b = new Bundle();
								b.putString("jsonObjectString", jsonObjectString);
								Intent intent = new Intent();
								intent.setClass(getActivity(), ActTextView.class);
								intent.putExtras(b);
								startActivity(intent);
							}

							if (type.equals("radio")) {

								Bundle b = new Bundle();
								b.putString("jsonObjectString", jsonObjectString);
								Intent intent = new Intent();
								intent.setClass(getActivity(), ActAudioListen.class);
								intent.putExtras(b);
								startActivity(intent);
							}

						} catch (Exception e) {
						}

					}
				}
			}
		} catch (Exception e) {
			// This is reached by failures reading the cursor, such as a missing column or a null
			// type, because the type branches catch their own exceptions.
			AppUtils.showCustomToast(getActivity(), getActivity(), getString(R.string.no_data));
		}

	}

	/**
	 * Shows the top-level list for a blank name and one folder's entries otherwise, reloading in
	 * the background when the stored version is stale or no rows exist. Exceptions are swallowed,
	 * so the current list stays in place.
	 */
	public void search(String folder){
		final PrefsStore prefs = new PrefsStore(getActivity());
		try {
			// Whitespace-only names count as the top level; a null name throws into the catch and
			// nothing happens.
			if (folder.trim().length() == 0) { 
				new CheckFolderCountTask().execute(prefs);
				// A header version that differs from the loaded one clears the table and refills it
				// in the background. Only matching versions bind the stored rows.
				if (prefs.getHeaderVersion() != prefs.getHeaderUpdate()){
					folderDb.reset();
					// Skips opening a second dialog when onCreate() or an earlier call already
					// shows one.
					if (AppUtils.loadingDialog.isShowing() == false) {
						AppUtils.showLoadingDialog(getActivity(), " ");
					}
					new AstroSaveTask().execute(prefs, folderDb);
				} else {
					// Replaces the shared cursor so that clicks read the same rows the new adapter
					// binds.
					cursor = folderDb.fetchAll();
					String[] from = new String[] { 
						    "list_shortname"};
					int[] to = new int[] { 
							  R.id.label,
							};
							setListAdapter(new FolderCursorAdapter(getActivity(),
									R.layout.fragfolder_row, cursor, from, to));	
							registerForContextMenu(this.getListView());
				}
			} else {
				// For a named folder, a version mismatch or an empty result loads the folder again
				// in the background.
				cursor = folderDb.fetchFolder(folder);
				if (cursor.getCount() > 0){
					// Example: values 3 and 4 differ, so the folder loads again, while 4 and 4
					// show the cached rows.
					if (prefs.getFolderVersion(folder) != prefs.getFolderUpdate(folder)){
						AppUtils.showLoadingDialog(getActivity(), folder);
						// The stale rows are not bound here while the folder loads in the
						// background.
						new AstroLoadTask().execute(folder, getActivity());
					} else {
						// Versions match, so the cached rows are shown without loading.
						refreshList();
					}
				} else {
					// An empty result loads the folder the same way, with the folder name as the
					// dialog text.
					AppUtils.showLoadingDialog(getActivity(), folder);
					new AstroLoadTask().execute(folder, getActivity());
				}
			}
		} catch (Exception e) {
			 
		}
	}
	/**
	 * Handles the menu items
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handled items return true; unhandled ones return whatever super.onOptionsItemSelected gives.
		boolean handled = true;

		switch (item.getItemId()) {

		// Help opens a dialog built from an info JSON that is assembled from the preferences.
		case R.id.help:

			try {
				final PrefsStore prefs = new PrefsStore(getActivity());
		    	String json = AppUtils.buildInfoJson(prefs);
		   	 	final HelpDialogFragment helpDialogFrag = HelpDialogFragment.newInstance(json);
		        helpDialogFrag.show(getFragmentManager(), "diagfraghelp");
			} catch (Exception e) {
			}

			break;
		case R.id.download:
			try {
				// Two-pane screens place the download fragment in the side pane; single-pane
				// screens start ActFolderDownload, which closes itself on two-pane screens.
				if (getResources().getBoolean(R.bool.has_two_panes)) {
					FolderDownloadFragment downloadFragment = FolderDownloadFragment.newInstance(new Bundle());
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.replace(R.id.note, downloadFragment);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					transaction.commit();  
				} else {
					Bundle args = new Bundle();
					Intent downloadIntent = new Intent();
					downloadIntent.setClass(getActivity(), ActFolderDownload.class);
					downloadIntent.putExtras(args);
					startActivity(downloadIntent);
				}
			} catch (Exception e) {
			}

			break;
		case R.id.blog:
			// The blog item builds a link JSON from the preferences and shows it the same way as a
			// web entry.
			if (getResources().getBoolean(R.bool.has_two_panes)) {
				Bundle arguments = new Bundle();
				arguments.putString("jsonObjectString",AppUtils.buildLinkJson(new PrefsStore(getActivity())));
				WebViewFragment noteFrag = WebViewFragment.newInstance(arguments);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.note, noteFrag);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				transaction.commit();} 
			else {
				Bundle args = new Bundle();
				args.putString("jsonObjectString", AppUtils.buildLinkJson(new PrefsStore(getActivity())));
				Intent blogIntent = new Intent();
				blogIntent.setClass(getActivity(), ActWeb.class);
				blogIntent.putExtras(args);
				startActivity(blogIntent);
			}
			break;

		case R.id.contact:
			try {
				final PrefsStore prefs = new PrefsStore(getActivity());
				// Sends to the address from the preferences with the app name as subject. If no
				// app handles the intent, startActivity throws into the catch.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_EMAIL,
						new String[] { prefs.getEMail() });
				i.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));
				i.putExtra(
						Intent.EXTRA_TEXT,
						"\n");
				i.setType("plain/text");
				startActivity(i);
			} catch (Exception e) {
			}
			break;

			
			
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}


	/**
	 * Shows the current cursor in the list
	 */
	public void refreshList(){
		// Bind to our new adapter.
		String[] from = new String[] { 
			    "list_shortname"};
		int[] to = new int[] { 
				  R.id.label,
				};
				// Binds the short-name column to the row label. The adapter takes the shared
				// cursor as it stands at this call, so callers must set the cursor first.
				setListAdapter(new FolderCursorAdapter(getActivity(),
						R.layout.fragfolder_row, cursor, from, to));	
				registerForContextMenu(this.getListView());
	}

	@Override
	public void onDestroy() {
		// Because the field is static, this closes the handle opened by the most recent onCreate()
		// of any instance.
		folderDb.close();
		 super.onDestroy();

	}

}
