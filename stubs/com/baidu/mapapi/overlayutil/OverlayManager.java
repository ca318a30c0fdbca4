package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu SDK's overlay helper OverlayManager: adds a group of overlays to a
 * BaiduMap and zooms the map to its markers.
 */
public abstract class OverlayManager {
	protected final BaiduMap mBaiduMap;
	private final List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		for (OverlayOptions options : getOverlayOptions()) {
			mOverlayList.add(mBaiduMap.addOverlay(options));
		}
	}

	public void zoomToSpan() {
		if (mOverlayList.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Overlay overlay : mOverlayList) {
			if (overlay instanceof Marker) {
				builder.include(((Marker) overlay).getPosition());
			}
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

	/** A route line as the route overlays draw it: the line, then a marker at its start and at its end. */
	static List<OverlayOptions> routeOptions(RouteLine line) {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (line != null) {
			options.add(new PolylineOptions().points(line.getPoints()));
			options.add(new MarkerOptions().position(line.getPoints().get(0)));
			options.add(new MarkerOptions().position(line.getPoints().get(line.getPoints().size() - 1)));
		}
		return options;
	}
}
