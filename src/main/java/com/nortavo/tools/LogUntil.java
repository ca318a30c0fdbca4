/*
 * Wraps android.util.Log so that each level's method writes only when the debug switch is on;
 * otherwise the call does nothing.
 */
package com.nortavo.tools;

import android.util.Log;

public class LogUntil {
	/**
	 * Copied once when this class initializes, so setting TempData.isDebug after that has no
	 * effect on logging here.
	 */
	private static boolean isDebug = TempData.isDebug;// 这个是判断是否是debug的模式的
															// true为开启
															// false为关闭
	public static void LogE(String TAG, String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void LogW(String TAG, String msg) {
		if (isDebug)
			Log.w(TAG, msg);
	}

	public static void LogI(String TAG, String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void LogD(String TAG, String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void LogV(String TAG, String msg) {
		if (isDebug)
			Log.v(TAG, msg);
	}
}
