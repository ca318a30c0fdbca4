/*
 * Booking screen that shows its layout and wires only the top-bar back button.
 */
package com.nortavo.WanLiXing;

/**
 * 我要预订
 */
public class YuDingActivity extends PublicActivity {

	@Override
	public int getContentView() {
		return R.layout.activity_sumbit;
	}

	@Override
	public void onCreate() {
		breakTopBarClick();
	}

}
