// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). There is no ad
// server: loadAd loads nothing, so isLoaded stays false and the callers start the game at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoading() {
		return false;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
