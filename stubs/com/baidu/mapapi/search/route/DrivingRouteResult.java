package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu search SDK's DrivingRouteResult: the routes found. */
public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> routeLines;

	DrivingRouteResult(DrivingRouteLine line) {
		error = ERRORNO.NO_ERROR;
		routeLines = Collections.singletonList(line);
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}
}
