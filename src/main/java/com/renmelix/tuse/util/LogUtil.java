package com.renmelix.tuse.util;

import android.util.Log;

public class LogUtil {
	/**
	 * Never assigned, so it stays false and log() prints nothing.
	 */
	private static boolean isPrint;
	
	public static void log(Object object){
		if (isPrint) {
			// A null object throws here, but only while printing is on.
			Log.w("out", object.toString());
		}
	}
}
