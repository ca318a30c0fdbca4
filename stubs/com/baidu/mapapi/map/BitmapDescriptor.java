package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource of an icon. */
public final class BitmapDescriptor {
	private final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}

	/** No bitmap is held, so there is nothing to free. */
	public void recycle() {
	}
}
