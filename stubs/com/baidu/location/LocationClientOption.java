package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption. */
public class LocationClientOption {
	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Positions are reported in the coordinates they were set in (see LocationClient.setDevicePosition). */
	public void setCoorType(String coorType) {
	}

	/** Below 1000 ms: one fix per start/request; otherwise a fix every scanSpan ms while started. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
