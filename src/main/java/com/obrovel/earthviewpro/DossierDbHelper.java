/*
 * Opens dossier.db through SQLiteOpenHelper and defines its one table, list. The table stores
 * per-folder entries with a type, short and long names, JSON text and a URL, plus spare blob,
 * text, integer and real columns.
 */
package com.obrovel.earthviewpro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DossierDbHelper extends SQLiteOpenHelper {
	  DossierDbHelper(Context context) {
	      // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing
	      // databases.
	      super(context, "dossier.db", null, 36);  
	  }
    public void onCreate(SQLiteDatabase db) {
	String sqlString = 
			"create table list ("
			+ "_id integer primary key autoincrement, "
			+ " list_folder text not null, "
			+ "list_type text not null, "
			+ "list_shortname text not null, "
			+ " list_longname text not null, "
			+ " list_jsonobject text not null, "
			+ "list_url text not null, "
			+ "  blob1 blob, blob2 blob, blob3 blob,"
			+ " txt1 text, txt2 text, txt3 text, "
			+ " int1 integer, int2 integer, int3 integer, "
			+ "rea1 real, rea2 real, rea3 real"
			+ ");";
    	db.execSQL(sqlString);
	    AppConfig.dbReady = true;
	  }
    @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
	    // The table and all its rows are dropped and then recreated empty.
	    db.execSQL("DROP TABLE IF EXISTS list");
		this.onCreate(db);
	  }
}
