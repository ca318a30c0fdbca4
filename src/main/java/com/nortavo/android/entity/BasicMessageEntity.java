package com.nortavo.android.entity;

import android.os.Bundle;

import java.io.Serializable;

/**
 * A place to mark on the map: position, marker image, title and extras.
 */
public class BasicMessageEntity implements Serializable {

	public double latitude;
	public double longitude;
	/** 1: a place from a detail screen; 2: a search result on the map tab. */
	public int type;
	/** Drawable of the marker. */
	public int res;
	public String titleString;
	public String contentString;
	public String logoString;
	/** Extras for the marker; not carried when the entity is serialized. */
	public transient Bundle bundle;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	public void setContentString(String contentString) {
		this.contentString = contentString;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public String toString() {
		return titleString + " (" + latitude + "," + longitude + ") type=" + type;
	}
}
