package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch (the SDK asks Baidu's route server). It
 * answers a driving search later on the main thread, as the SDK does, with one route line straight
 * from the start node to the end node; after destroy() no answer arrives.
 */
public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult(
				new DrivingRouteLine(Arrays.asList(option.from.location, option.to.location)));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
