// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). There is no ad
// server: loadAd loads nothing, so isLoaded stays false and the callers start the game at once.
// An ad that is shown closes at once and tells its listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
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
		adListener.onAdClosed();
	}
}
