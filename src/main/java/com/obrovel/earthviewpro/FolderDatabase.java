/*
 * Wraps DossierDbHelper's writable database for the "list" table. open must be called before any
 * insert, fetch or delete, because db stays null until then. Queries select rows by list_folder
 * and return them in _id order.
 */
package com.obrovel.earthviewpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Rows of DossierDbHelper's "list" table. The top level holds the "folders" rows that
 * AppUtils.loadFolders inserts; every other folder holds the items of that folder.
 */
public class FolderDatabase {
	private final DossierDbHelper helper;
	private SQLiteDatabase db;

	public FolderDatabase(Context ctx) {
		helper = new DossierDbHelper(ctx);
	}

	public FolderDatabase open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public long insertEntry(String folder, String type, String shortname, String longname,
			String jsonobject, String url) {
		ContentValues values = new ContentValues();
		values.put("list_folder", folder);
		values.put("list_type", type);
		values.put("list_shortname", shortname);
		values.put("list_longname", longname);
		values.put("list_jsonobject", jsonobject);
		values.put("list_url", url);
		// Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
		return db.insert("list", null, values);
	}

	public Cursor fetchAll() {
		return fetchFolder("folders");
	}

	public Cursor fetchFolder(String name) {
		// A null column list selects every column, including the _id that cursor adapters need.
		return db.query("list", null, "list_folder = ?", new String[] { name }, null, null, "_id");
	}

	/**
	 * Removes every row of one folder and leaves the other folders untouched.
	 */
	public void clearFolder(String name) {
		db.delete("list", "list_folder = ?", new String[] { name });
	}

	public void reset() {
		// Empties the whole table, including the top-level "folders" rows.
		db.delete("list", null, null);
	}
}
