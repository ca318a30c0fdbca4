package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/** Stand-in for the Baidu SDK's overlay helper TransitRouteOverlay: draws a TransitRouteLine and its two ends. */
public class TransitRouteOverlay extends OverlayManager {
	private TransitRouteLine mRouteLine;

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(TransitRouteLine line) {
		mRouteLine = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return routeOptions(mRouteLine);
	}
}
