package com.nortavo.android.until;

import com.baidu.location.BDLocation;

public class LocationUntil {

	/**
	 * True for the location SDK's fix types: GPS, offline and network.
	 */
	public static boolean isLocationSuccess(int locType) {
		return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation
				|| locType == BDLocation.TypeNetWorkLocation;
	}
}
