/*
 * Configures the shared type list for Driving: title, action and sort key first, then onRefresh;
 * the task gets Driving.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * 自驾服务
 */
public class ZiJiaActivity extends TypeActivity{
	
	@Override
	public void onCreate() {
		super.onCreate();
		setTitleBar("自驾");
		findBreakButton();
		setActionString("getDrivingList");
		setNsort("Driving");
		onRefresh();
		
	}

	@Override
	public Object[] getasyncTaskParams() {
		return new String[]{
				"Driving.aspx"
				};
	}
}
