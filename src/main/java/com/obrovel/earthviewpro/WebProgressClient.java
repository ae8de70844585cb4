/*
 * Shows page load progress in WebViewFragment's shared dialog as the percentage followed by
 * progressLabel, and dismisses the dialog when progress reaches 100.
 */
package com.obrovel.earthviewpro;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
        WebViewFragment.pd.setMessage(Integer.toString(newProgress) + " % " +
                		              WebViewFragment.progressLabel);
		if (newProgress == 100) { 
			if(null!=WebViewFragment.pd && WebViewFragment.pd.isShowing()){
				WebViewFragment.pd.dismiss();
			}
		}
	}
}
