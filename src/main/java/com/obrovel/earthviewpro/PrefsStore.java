/*
 * Wraps the private info_shared_preferences file. saveHeadJson stores the header JSON and derives
 * from it the header version, setup paths, site values, folder list and per-folder versions, while
 * the astro tasks store the full document and record which versions they applied. Each value is
 * committed on its own, so a failure partway through keeps earlier values. Unset strings read back
 * as the text "null" and unset numbers as 0.
 */
package com.obrovel.earthviewpro;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefsStore {
	private SharedPreferences  prefs;
	public PrefsStore(Context ctx) {
		prefs  = ctx.getSharedPreferences("info_shared_preferences", 
				Context.MODE_PRIVATE);
	}
	/**
	 * Order matters: applySetup and applyUpdates both re-read the string committed just before
	 * them.
	 */
	public void saveHeadJson(String jsonObjectsString) {
		prefs.edit().putString("headJsonObjectsString",jsonObjectsString).commit();
		applySetup();
		applyUpdates();
	}	
	public JSONObject getHeadJson() {
		// With nothing stored, the default text null does not parse as an object, so the method
		// returns null; invalid JSON does the same.
		String  jsonObjectsString = prefs.getString("headJsonObjectsString","null");
		JSONObject json = null;
		try {
		   json = new JSONObject(jsonObjectsString);
		}
		catch (JSONException e) {}
		return json;
	}
	/**
	 * Records the header version that has been applied; AstroSaveTask sets it to getHeaderVersion
	 * after storing the document.
	 */
	public void setHeaderUpdate(int version) {
		prefs.edit().putInt("header-update",version).commit();
	}
	public int getHeaderVersion() {
		return prefs.getInt("header-version",0);
	}
	/**
	 * The version is read as a JSON string and parsed, so {"version":"7"} stores 7.
	 */
	public void saveHeaderVersion() {
		try {
			int version = Integer.parseInt(getHeadJson().getString("version"));
			prefs.edit().putInt("header-version",version).commit();
		} catch (JSONException e) {}
	}
	public int getHeaderUpdate() {
		return prefs.getInt("header-update",0);
	}     
	/**
	 * Keys are the group name plus a suffix, so group astro uses astro-version here and
	 * astro-update below.
	 */
	public void setFolderVersion(String group, int version) {
		prefs.edit().putInt(group+"-version",version).commit();
	}
	public int getFolderVersion(String group) {
		return prefs.getInt(group+"-version",0);
	}     	
	public void setFolderUpdate(String group, int update) {
		prefs.edit().putInt(group+"-update",update).commit();
	}
	public int getFolderUpdate(String group) {
		return prefs.getInt(group+"-update",0);
	}      
	/**
	 * Expects a setup object with assetdir and path1 to path3, and an EarthViewPro object with
	 * mail, website, mobsite, helpfile and a folders array. A missing key stops the remaining
	 * writes.
	 */
	public void applySetup() {
	    try {
	    	saveHeaderVersion();
			JSONObject json = this.getHeadJson().getJSONObject("setup");
			prefs.edit().putString("assetDir",json.getString("assetdir")).commit();
			prefs.edit().putString("path1",json.getString("path1")).commit();
			prefs.edit().putString("path2",json.getString("path2")).commit();
			prefs.edit().putString("path3",json.getString("path3")).commit();
			json = this.getHeadJson().getJSONObject("EarthViewPro");
			prefs.edit().putString("eMail",json.getString("mail")).commit();
			prefs.edit().putString("webSite",json.getString("website")).commit();
			prefs.edit().putString("mobSite",json.getString("mobsite")).commit();
			prefs.edit().putString("helpFileName",json.getString("helpfile")).commit();
			JSONArray foldersJSON = json.getJSONArray("folders"); 
			prefs.edit().putString("listFolders",foldersJSON.toString()).commit();
		} 
	    catch (Exception e) {}
	}
	/**
	 * For {"update":[{"folder":"astro","version":"3"}]} this sets astro-version to 3.
	 * AstroLoadTask copies that value into astro-update after a successful load.
	 */
	public void applyUpdates() {
	    try {
			JSONArray updateJSON = getHeadJson().getJSONArray("update");
			JSONObject folderJSON;
			for(int i=0;i<updateJSON.length();i++) {
				folderJSON = updateJSON.getJSONObject(i);
				this.setFolderVersion(folderJSON.getString("folder"),
						Integer.parseInt(folderJSON.getString("version")));
        	}
	    }
	    catch (JSONException e) {}
	}
	public void saveAllJson(String jsonObjectsString) {
		prefs.edit().putString("allJsonObjectsString",jsonObjectsString).commit();
	}   
	/**
	 * Returns the folder array stored by applySetup, or null when none was stored or it does not
	 * parse.
	 */
	public JSONArray getFolders() {
		String  jsonObjectsString = prefs.getString("listFolders","null");
		JSONArray json = null;
		try {
		   json = new JSONArray(jsonObjectsString);
		}
		catch (JSONException t) {}
		return json;
	}  
	public JSONObject getAllJson() {
		String jsonObjectsString = prefs.getString("allJsonObjectsString","null");
		JSONObject json = null;
		try {
		   json = new JSONObject(jsonObjectsString);
		} 
		catch (JSONException e) {}
		return json;
	} 
	public String getWebSite() {
	     return prefs.getString("webSite","null");
	}      
	public String getMobSite() {
	     return prefs.getString("mobSite","null");
	}      
	public String getHelpFileName() {
	     return prefs.getString("helpFileName","null");  
	}    
	public String getEMail() {
		 return prefs.getString("eMail","null");
	} 
	public String getAssetDir() {
		return prefs.getString("assetDir","null");
	}
	public String getPath1() {
		return prefs.getString("path1","null");
	}
	public String getPath2() {
		return prefs.getString("path2","null");
	}
	public String getPath3() {
		return prefs.getString("path3","null");
	}
}
