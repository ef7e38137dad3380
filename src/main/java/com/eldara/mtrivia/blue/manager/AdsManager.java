/*
 * Creates a banner AdView for the given ad unit, adds it to a LinearLayout found in the activity,
 * and builds one AdRequest that request() reuses for each load; destroy() clears and destroys the
 * view.
 */
package com.eldara.mtrivia.blue.manager;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsManager {
	private LinearLayout layout; 
	private AdRequest adRequest;
	private AdView adView;
	
	public AdsManager(Activity act, int layoutId, String AdsId) {
		adView = new AdView(act);
		adView.setAdUnitId(AdsId);
		adView.setAdSize(AdSize.BANNER);
		
		layout = (LinearLayout) act.findViewById(layoutId);
		layout.addView(adView);
		
		adRequest = new AdRequest.Builder().build();
	}
	
	public void request() {
		adView.loadAd(adRequest);
	}
	
	public void destroy() {
		adView.removeAllViews();
		adView.destroy();
	}
}
