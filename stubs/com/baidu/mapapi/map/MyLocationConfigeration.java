package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's MyLocationConfigeration (sic): how the user's position is drawn, which is not done here. */
public class MyLocationConfigeration {
	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfigeration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
