package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's WalkingRouteResult. Only driving routes are planned here (the app
 * starts no walking search); the type is the listener's.
 */
public class WalkingRouteResult extends SearchResult {
	private List<WalkingRouteLine> routeLines;

	public List<WalkingRouteLine> getRouteLines() {
		return routeLines;
	}
}
