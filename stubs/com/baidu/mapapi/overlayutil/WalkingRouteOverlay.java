package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

/** Stand-in for the Baidu SDK's overlay helper WalkingRouteOverlay: draws a WalkingRouteLine and its two ends. */
public class WalkingRouteOverlay extends OverlayManager {
	private WalkingRouteLine mRouteLine;

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		mRouteLine = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return routeOptions(mRouteLine);
	}
}
