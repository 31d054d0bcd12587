package com.pingan.util;

import android.util.Log;

/**
 * 
 * @Title:Logger
 * @Description:日志封装
 */
public class Logger {

	/**
	 * @remarks 日志开关，缺省的值是false
	 */
	private static boolean DEBUG = false;

	/**
	 * @remarks error
	 * @param tag
	 * @param msg
	 */
	public static void logError(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}

	/**
	 * @remarks error
	 * @param msg
	 */
	public static void logErrorDefault(String msg) {
		logError("HealthCloud", msg);
	}

	/**
	 * @remarks debug
	 * @param tag
	 * @param msg
	 */
	public static void logDebug(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	/**
	 * @remarks debug
	 * @param msg
	 */
	public static void logDebugDefault(String msg) {
		logDebug("HealthCloud", msg);
	}

}
