package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * Stand-in for the Baidu SDK's overlay helper DrivingRouteOverlay, spelt
 * DrivingRouteOvelray (sic) as the app calls it: draws a DrivingRouteLine and its two ends.
 */
public class DrivingRouteOvelray extends OverlayManager {
	private DrivingRouteLine mRouteLine;

	public DrivingRouteOvelray(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine line) {
		mRouteLine = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return routeOptions(mRouteLine);
	}
}
