/*
 * Static helpers shared by the screens and background tasks, covering device storage and
 * connectivity, HTTP access to the astro data, JSON payloads built from PrefsStore values, dialogs
 * and toasts, and file-name trimming. The network helpers block on I/O, and the astro tasks call
 * them from doInBackground. Many methods catch every exception and return a default such as null,
 * an empty string, false or 10.0 instead of throwing.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

class AppUtils {
	
   /**
    * showLoadingDialog sets this, and the astro tasks dismiss it when they complete. Each call
    * replaces the reference, so only the newest dialog can be dismissed through it.
    */
   public static ProgressDialog loadingDialog;
   public static int attempts = 0;

   /**
    * Returns free space on the data partition in megabytes, parsed back out of the platform's
    * human-readable size text. It returns 10.0 when that text is not in MB or when anything fails.
    */
   public static Double getFreeSpaceMb(Context ctx) {
		Double mbFree = 10.00;
	    try {
		   File path =  Environment.getDataDirectory();
		   StatFs stat = new StatFs(path.getPath());
		   long blockSize = stat.getBlockSize();
           long availableBlocks = stat.getAvailableBlocks();
		   String freeSpace =  Formatter.formatFileSize(ctx, availableBlocks * blockSize);
		   // For example "512 MB" becomes "512 " and parses to 512.0, while a value shown as "1.2
		   // GB" leaves the default 10.0.
		   if(freeSpace.contains("MB")) {
				freeSpace = freeSpace.replace("MB", "");
				mbFree = Double.parseDouble(freeSpace);
		   }
       }
       catch (Exception e) {}
       return mbFree;
   }
   /**
    * Probes candidate base URLs in order: three fixed hosts, then path1 and path2 from PrefsStore.
    * The first that answers is returned, and path3 is returned untested when none do. Each probe
    * is a blocking read, so this runs off the UI thread.
    */
   public static String findAstroUrl(PrefsStore prefs) {
	      String url=null; 
			try {
				if(isUrlReachable("https://primary.example/links/astro/")) {
				   url = "https://primary.example/links/astro/"; 
				}
				else 
				   if(isUrlReachable("https://mirror-one.example/home/astro/")) {
					  url = "https://mirror-one.example/home/astro/";	
				   }
					   else 
						   if(isUrlReachable("https://mirror-two.example/home/astro/")) {
							  url = "https://mirror-two.example/home/astro/";	
						   }
						   else 
							   if(isUrlReachable(prefs.getPath1())) {
								  url = prefs.getPath1();	 
							   }
							   else 
								   if(isUrlReachable(prefs.getPath2())) {
									  url = prefs.getPath2();	 
								    }
								    else url = prefs.getPath3();	
			}
			catch (Exception e) {}
			return url;
   } 
   
   
   
   /**
    * A URL counts as reachable when a connection opens and one line reads without an exception, so
    * an empty body still counts. A malformed URL, an HTTP error status or a network failure gives
    * false.
    */
   public static boolean isUrlReachable(String url) {
			boolean reachable = false;
			try {
				URL link = new URL(url);
				InputStream in = link.openConnection().getInputStream();
			    BufferedInputStream bis = new BufferedInputStream(in);
			    BufferedReader reader = new BufferedReader(new InputStreamReader(bis));
			    reader.readLine();
			    reader.close();
			    reachable = true;
			}
			catch (Exception e) {}
		    return reachable;
   }   
   
   /**
    * Builds {"link": <mobSite>} from the stored mobile site value, or returns an empty string if
    * building fails.
    */
   public static String buildLinkJson(PrefsStore prefs) {   
	   String linkPayload = "";
	   try {
        JSONObject json = new JSONObject();
		json.put("link",prefs.getMobSite());
	    linkPayload = json.toString();
	   } 
	   catch (Exception e) {}
	   return linkPayload;
   }  
   /**
    * Builds {"info": [{"txtfile": <helpFileName>}]}, or returns an empty string on failure.
    */
   public static String buildInfoJson(PrefsStore prefs) {   
	   String infoPayload = "";
	   try {
        JSONObject json = new JSONObject();
        JSONArray info = new JSONArray();
        JSONObject helpFile = new JSONObject();
        helpFile.put("txtfile",prefs.getHelpFileName());
        info.put(helpFile);
        json.put("info",info);
	    infoPayload = json.toString();
	   } 
	   catch (Exception e) {}
	   return infoPayload;
   }     
   /**
    * Sends a POST with no body and returns the response decoded as ISO-8859-1, with a newline
    * after every line. If the request failed, is stays null, the reader throws, and null is
    * returned.
    */
   public static String fetchUrlText(String url) {
		InputStream is = null;
		String line = null;
		String result = null;
		try{
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}
		catch(UnsupportedEncodingException e) { }
		catch(ClientProtocolException f) {	}
        catch(IOException g) { }
		try {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
		StringBuilder sb = new StringBuilder();
		while ((line = reader.readLine()) != null){
		   sb.append(line + "\n");
		}
		is.close();
		result = sb.toString();
		}
		catch(Exception p) {}
		return result;
   } 
   
	/**
	 * Shows a spinner whose message is the loading string, a space and processName, and keeps it
	 * in loadingDialog for later dismissal. Failures to create or show it are ignored.
	 */
	public static void showLoadingDialog(Activity activity, String processName) {
		try {
	    loadingDialog = new ProgressDialog(activity);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(activity.getString(R.string.loading) + " "
		+ processName);
		loadingDialog.show();
		}
		catch (Exception e) {};
	}
	
	/**
	 * Shows a short, centered toast using the custom toast_layout view, with a blank line added
	 * before and after the text.
	 */
	public static void showCustomToast(Context context, Activity activity, String toastText) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.surprise);
		TextView text = (TextView) layout.findViewById(R.id.text);
		toastText = "\n" + toastText + "\n";
		text.setText(toastText);
		Toast toast = new Toast(context.getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
	   public static void showToast(Context ctx, String text) {
	      Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	   } 
	   
	/**
	 * Copies the folder list stored by PrefsStore.applySetup into the folders group, one row of
	 * type folder per entry, with link set to empty. An entry missing short_name or long_name
	 * stops the loop but keeps earlier rows, and a missing list inserts nothing.
	 */
	public static void loadFolders(PrefsStore  prefs, FolderDatabase db) {
		try {
	        JSONArray foldersJSON = prefs.getFolders();
	        JSONObject folderJSON;
	        for(int idx=0;idx<foldersJSON.length();idx++) {
	            folderJSON = foldersJSON.getJSONObject(idx);
	            db.insertEntry("folders","folder",folderJSON.getString("short_name").
	               trim(),folderJSON.getString("long_name").trim(),folderJSON.toString(),"empty");
			}
		}
		catch (Exception e) {}
	}   
	    
	public static void loadAds(View v, Activity activity) {
				   try {
					   if(!"none".equals("none")) {
						   LinearLayout pub = (LinearLayout) v.findViewById(R.id.pub);
						   com.google.android.gms.ads.AdView ad = new com.google.android.gms.ads.AdView(activity);
						   ad.setAdUnitId("none");
						   ad.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
						   pub.addView(ad);
						   ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
					   }			   
				   }
				   catch (Exception e) { e.getMessage();}	   
	}
	/** Strips the directory and the known file extensions from a path. */	  
	public static String getFileBaseName(String fullPath) {
		String f = fullPath;
		// Only a dot in the last path segment counts as an extension, so "dir/name" just loses its
		// directory and gives "name".
		if(fullPath.lastIndexOf(".") > fullPath.lastIndexOf("/")){
		 f = fullPath.substring(0, fullPath.lastIndexOf("."));
		 // For "dir/x.chk.txt.zip": f is "dir/x.chk.txt", g is "dir/x.chk", and cutting fullPath
		 // at g's last dot gives "dir/x".
		 if(f.endsWith(".chk.txt")) {
		   String g = f.substring(0, f.lastIndexOf("."));
		   f = fullPath.substring(0, g.lastIndexOf("."));
		 }
		 // For "dir/name.txt.enc.zip", f is "dir/name.txt.enc", so the whole suffix is removed and
		 // the final step returns "name".
		 if(f.endsWith(".txt.enc")) f = fullPath.replace(".txt.enc.zip", "");
		 if(f.endsWith(".png.enc")) f = fullPath.replace(".png.enc.zip", "");
		 if(f.endsWith(".txt9.enc")) f = fullPath.replace(".txt9.enc.zip", "");
		 if(f.endsWith(".chk.txt.enc")) f = fullPath.replace(".chk.txt.enc.zip", "");
		 if(f.endsWith(".web.txt.enc")) f = fullPath.replace(".web.txt.enc.zip", "");
		 if(f.endsWith(".chk")||f.endsWith(".web")) 
		 f = fullPath.substring(0, f.lastIndexOf("."));
		 if(f.endsWith(".txt")) f = fullPath.substring(0, f.lastIndexOf("."));
		 if(f.endsWith(".png")) f = fullPath.substring(0, f.lastIndexOf("."));
		 if(f.endsWith(".3gp")) f = fullPath.substring(0, f.lastIndexOf("."));		 
		}
		if(fullPath.contains("/")) 
		 f = f.substring(fullPath.lastIndexOf("/")+1);
		return f;
	} 
	 /**
	  * Reports false only when there is no active network, or when it is neither connected nor
	  * connecting.
	  */
	 public static boolean isNetworkAvailable(Context ctx) {
		 boolean available = true;
		 ConnectivityManager cm = (ConnectivityManager) 	ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	     NetworkInfo netInfo = cm.getActiveNetworkInfo();
	     if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
	    	 available = false;
	     }
        return available;
	    }
	 }
