/*
 * Holds shared settings and runtime state as public static fields that classes in the package read
 * and write directly. Nothing here saves them, so each new process starts from these defaults.
 */
package com.obrovel.earthviewpro;

import android.os.Environment;

class AppConfig {
	/**
	 * Evaluated once, when the class loads: the external storage root path followed by the package
	 * name.
	 */
	public static String dataDir = Environment.getExternalStorageDirectory().getPath()
			+ "/"+"com.obrovel.earthviewpro";
	public static String imageFileName = "gotImg.jpg";
	public static String textFileName = "gotText.txt";
	public static String appPathSuffix = "/com.obrovel.earthviewpro/";
	public static String databasePath  = "/data/data/com.obrovel.earthviewpro/databases/";
	public static String verticalAlign = "bottom";
	public static String captionAlign  = "bottom";
	public static String dateFormat = "MM/dd/yyyy";
	/**
	 * DossierDbHelper.onCreate sets this to true after it creates its table.
	 */
	public static boolean dbReady = false;
	public static int selectedIndex = -1;
	public static int previousIndex = -1;
	public static int backgroundColor = 0xff000000;
	public static int imageWidth = 400;
	public static int imageAlpha = 255;
	public static int columnCount = 3;
	public static int highlightColor = 0xffffffff;
	public static int textColor = 0xff000000;
	public static int textSize = 18;
	public static int lineCount = 1;
	public static int selectedColor = 0xffffffff;
	public static int linkColor = 0xff0000ff;
	public static String searchText = "";
	public static String filterText = "";
	public static String lastSearch = "";
	public static String currentFolder = "";
	public static String cachedFolderName = "";
	public static String cachedFileName = "";
	public static String sortMode = "casesort";
	/**
	 * Both astro tasks call into this fragment when they finish, so it has to be assigned before
	 * then.
	 */
	public static FragFolder folderFragment;
	public static String pendingUrl = "";
}
