package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: a point on the map with icon, title and extra info.
 * performClick() is the stand-in's own way to tap it (runs and tests).
 */
public final class Marker extends Overlay {
	private final BaiduMap map;
	private final LatLng position;
	private final BitmapDescriptor icon;
	private String title;
	private Bundle extraInfo;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
		this.map = map;
		this.position = position;
		this.icon = icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	/** A tap on this marker, answered by the map's marker click listener (stand-in only). */
	public boolean performClick() {
		return map.markerClickListener != null && map.markerClickListener.onMarkerClick(this);
	}
}
