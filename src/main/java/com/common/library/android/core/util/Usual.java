package com.common.library.android.core.util;

public class Usual {

	public static boolean f_isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * A missing or unreadable number gives 0.
	 */
	public static double f_getDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
