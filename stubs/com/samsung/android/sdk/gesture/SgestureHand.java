// Stand-in for the Samsung gesture SDK's SgestureHand (a device SDK, not rebuilt here): start
// keeps the listener that the device's hand gestures go to, stop drops it. No sensor sends
// gestures here; whoever stands in for the hand calls the kept listener with an Info.
package com.samsung.android.sdk.gesture;

import android.os.Looper;

public class SgestureHand {

	private ChangeListener mListener;

	public SgestureHand(Looper looper, Sgesture gesture) {
	}

	public void start(int mode, ChangeListener listener) {
		mListener = listener;
	}

	public void stop() {
		mListener = null;
	}

	public interface ChangeListener {
		void onChanged(Info info);
	}

	public static class Info {
		private final int mAngle;

		public Info(int angle) {
			mAngle = angle;
		}

		public int getAngle() {
			return mAngle;
		}
	}
}
