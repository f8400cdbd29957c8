// Stand-in for the Samsung SDK's SsdkUnsupportedException (a device SDK, not rebuilt here): what
// Sgesture.initialize declares for a device without the feature. The stand-in device has it, so
// nothing throws this here.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
}
