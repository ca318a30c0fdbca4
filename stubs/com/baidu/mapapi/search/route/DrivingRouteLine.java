package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

/** Stand-in for the Baidu search SDK's DrivingRouteLine. */
public class DrivingRouteLine extends RouteLine {
	DrivingRouteLine(List<LatLng> points) {
		super(points);
	}
}
