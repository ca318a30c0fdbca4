/*
 * Configures the shared type list for the Favorable list: title, action and sort key come first,
 * then onRefresh; the task gets the page name.
 */
package com.nortavo.WanLiXing;

/**
 * 优惠
 */
public class YouHuiActivity extends TypeActivity{
	
	@Override
	public void onCreate() {
		super.onCreate();
		setTitleBar("优惠");
		findBreakButton();
		setActionString("getFavorableList");
		setNsort("Favorable");
		onRefresh();
		
	}

	@Override
	public Object[] getasyncTaskParams() {
		return new String[]{
				"Favorable.aspx"
				};
	}
}
