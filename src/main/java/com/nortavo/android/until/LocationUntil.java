package com.nortavo.android.until;

public class LocationUntil {

	/**
	 * True for the location SDK's fix types: 61 GPS, 66 offline, 161 network.
	 */
	public static boolean isLocaltionSuccess(int locType) {
		return locType == 61 || locType == 66 || locType == 161;
	}
}
