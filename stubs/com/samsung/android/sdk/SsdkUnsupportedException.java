// Stand-in for the Samsung SDK's SsdkUnsupportedException (a device SDK, not rebuilt here): what
// Sgesture.initialize throws on a device without the feature.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

	public SsdkUnsupportedException(String message) {
		super(message);
	}
}
