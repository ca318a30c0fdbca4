/*
 * Configures the shared type list for Hertz: title, action and sort key first, then onRefresh; the
 * task gets Hertz.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * 租车服务
 */
public class ZuCheActivity extends TypeActivity{
	
	@Override
	public void onCreate() {
		super.onCreate();
		setTitleBar("租车");
		findBreakButton();
		setActionString("getHertzList");
		setNsort("Hertz");
		onRefresh();
		
	}

	@Override
	public Object[] getasyncTaskParams() {
		return new String[]{
				"Hertz.aspx"
				};
	}
}
