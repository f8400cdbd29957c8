// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt here): only the
// callbacks that the screens override. No ad ever loads here; a shown ad calls onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
