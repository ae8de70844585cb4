/*
 * Shows a web page in a WebView inside a support Fragment. The argument Bundle's jsonObjectString
 * holds a JSON object with a link field. onCreate parses it and captures the Activity, and
 * onCreateView configures the WebView, shows a spinner and loads the link. The WebView, dialog,
 * URL and Activity are static, so they are shared with WebProgressClient and across instances, and
 * the newest instance overwrites them.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class WebViewFragment extends Fragment {
	
	private static WebViewFragment instance = null;
	private static WebView webView;
	static ProgressDialog pd;
	private static String url = "";
	static String progressLabel = "";
	private static Activity activity;
	private static boolean firstLoad = true;
	private String jsonObjectString;
	private JSONObject json;
		
	/**
	 * Remembers the new fragment in the static instance field that onCreate checks later.
	 */
	public static WebViewFragment newInstance(Bundle startingData){
		instance = new WebViewFragment();
		instance.setArguments(startingData);
		return instance;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.frag_web, null);
		webView = (WebView) view.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		try {
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setBuiltInZoomControls(true);
			webView.setWebViewClient(new WebViewClient());
			webView.requestFocusFromTouch();
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setScrollbarFadingEnabled(false);
		    // Uses the Activity captured in onCreate, which the framework calls before
		    // onCreateView.
		    pd = new ProgressDialog(activity);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		    // Absent arguments or a missing link throw here and skip the network check below.
		    loadUrl(json.getString("link"));
			// The load has already started; when offline, a toast is shown and the spinner is
			// closed at once instead of waiting for progress.
			if(!AppUtils.isNetworkAvailable(activity)) {
				AppUtils.showCustomToast(activity, activity, getString(R.string.no_internet));
				if(null!=pd && pd.isShowing()){pd.dismiss();};
			}
		} catch (Exception e) {}
    	AppUtils.loadAds(view, getActivity());
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		Bundle arguments = getArguments();
		if(arguments!=null) {
           try {
              jsonObjectString = arguments.getString("jsonObjectString");
              json = new JSONObject(jsonObjectString);
           }
           catch(Exception e) {};
		}		
		firstLoad = true;
    	// When the previous instance fails the isAdded() check, the shared URL and flags are reset and
    	// any open dialog is closed.
    	if ( null != instance && !instance.isAdded() ) {
    		url = " "; instance = null; firstLoad = false;
    		if(null!=pd && pd.isShowing()){pd.dismiss();};
    	}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	}
	@Override
    public void onPause() {
		super.onPause();
	}
	@Override
    public void onDestroy() {
		super.onDestroy();
        try {
        	// Clears the shared WebView's cache, form data and history when the fragment is
        	// destroyed.
        	webView.clearCache(true);
        	webView.clearFormData();
        	webView.clearHistory();
            if(null!=pd && pd.isShowing()){pd.dismiss();}
        }
        catch (Exception e) {}
	};
	
	/**
	 * Stores the URL and loads it only when URLUtil accepts it, attaching WebProgressClient so the
	 * spinner closes at 100 percent. Otherwise the spinner is closed and nothing loads.
	 */
	private static void loadUrl(String url) {
		WebViewFragment.url = url;
		try {
		   if (URLUtil.isValidUrl(url)) {
		   webView.setWebChromeClient(new WebProgressClient());
		   webView.loadUrl(WebViewFragment.url);
		   }
		   else {
		   if(null!=pd && pd.isShowing()){pd.dismiss();}
		   }
		}
		catch (Exception e) {}
	}

}
