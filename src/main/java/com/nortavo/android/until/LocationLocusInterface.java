/*
 * Callback that is handed a new point as a Baidu map LatLng.
 */
package com.nortavo.android.until;

import com.baidu.mapapi.model.LatLng;

/**
 * 定位轨迹接口.
 *
 */
public interface LocationLocusInterface {

	public void newLocation(LatLng mapLocation);
}
