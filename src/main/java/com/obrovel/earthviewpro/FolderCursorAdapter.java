/*
 * Adds nothing to SimpleCursorAdapter: for every cursor row, each column named in from is shown in
 * the view whose id sits at the same index of to.
 */
package com.obrovel.earthviewpro;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Binds the given columns of the folder rows into the views of the row layout.
 */
public class FolderCursorAdapter extends SimpleCursorAdapter {
	public FolderCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}
}
