package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's TransitRouteResult. Only driving routes are planned here (the app
 * starts no transit search); the type is the listener's.
 */
public class TransitRouteResult extends SearchResult {
	private List<TransitRouteLine> routeLines;

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
