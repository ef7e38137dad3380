// Stand-in for Google Mobile Ads' AdView, which no reachable registry serves: no ad service is
// reached; a loaded request shows a plain banner with the word "Ad" in the slot, and destroy empties
// the view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	private String adUnitId;
	private AdSize adSize;
	
	public AdView(Context context) {
		super(context);
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}
	
	/**
	 * Unlike the real view, nothing is fetched and no ad unit check runs; a placeholder shows at
	 * once.
	 */
	public void loadAd(AdRequest request) {
		float density = getResources().getDisplayMetrics().density;
		TextView banner = new TextView(getContext());
		banner.setText("Ad");
		banner.setContentDescription(adUnitId);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		removeAllViews();
		addView(banner, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
	}
	
	public void destroy() {
		removeAllViews();
	}
}
