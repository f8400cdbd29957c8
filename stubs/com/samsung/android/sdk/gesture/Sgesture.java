// Stand-in for the Samsung gesture SDK's Sgesture (a device SDK, not rebuilt here): the gesture
// sensor is taken to be there, so initialize succeeds for any context and refuses a null one.
package com.samsung.android.sdk.gesture;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Sgesture {

	public void initialize(Context context) throws SsdkUnsupportedException {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
	}
}
