/*
 * Non-instantiable holder of a flag that is true on API 18 (Jelly Bean MR2) or newer.
 */
package com.solleria.bingo;

import android.os.Build;

public final class Constants {

	public static final boolean IS_AT_LEAST_JELLY_BEAN_MR2 = Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT;
	
	private Constants() {
	}
}
