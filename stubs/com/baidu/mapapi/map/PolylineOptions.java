package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu map SDK's PolylineOptions; width and colour only matter for drawing, which is not done here. */
public final class PolylineOptions extends OverlayOptions {
	private List<LatLng> points;

	public PolylineOptions width(int width) {
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	@Override
	Overlay build(BaiduMap map) {
		return new Polyline(points);
	}
}
