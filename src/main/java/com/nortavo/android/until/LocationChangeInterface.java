/*
 * Callback that is handed a BDLocation from the Baidu location SDK.
 */
package com.nortavo.android.until;

import com.baidu.location.BDLocation;

public interface LocationChangeInterface {

	public void getNewLocation(BDLocation mapLocation);
}
