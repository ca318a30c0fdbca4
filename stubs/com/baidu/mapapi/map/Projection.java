package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: a linear map between LatLng and screen points, the
 * map's centre at the view's centre and 256 * 2^zoom pixels per 360 degrees.
 */
public final class Projection {
	private final MapStatus status;
	private final int centreX, centreY;
	private final double pixelsPerDegree;

	Projection(MapStatus status, int centreX, int centreY) {
		this.status = status;
		this.centreX = centreX;
		this.centreY = centreY;
		pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
	}

	public Point toScreenLocation(LatLng latLng) {
		return new Point(
				(int) Math.round(centreX + (latLng.longitude - status.target.longitude) * pixelsPerDegree),
				(int) Math.round(centreY - (latLng.latitude - status.target.latitude) * pixelsPerDegree));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(status.target.latitude - (point.y - centreY) / pixelsPerDegree,
				status.target.longitude + (point.x - centreX) / pixelsPerDegree);
	}
}
