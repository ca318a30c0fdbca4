/*
 * Keeps only position, radius and fix type, all final; the SDK's class also has setters.
 */
package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: one fix, its position, accuracy and result type. */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude, longitude;
	private final float radius;
	private final int locType;

	BDLocation(double latitude, double longitude, float radius, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public int getLocType() {
		return locType;
	}
}
