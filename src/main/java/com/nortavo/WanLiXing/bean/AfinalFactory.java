/*
 * Holds one lazily created FinalBitmap for the whole app, configured to show image_loss while an
 * image loads.
 */
package com.nortavo.WanLiXing.bean;

import android.content.Context;

import com.nortavo.WanLiXing.R;

import net.tsz.afinal.FinalBitmap;

public class AfinalFactory {
	private static FinalBitmap mFinalBitmap;

	/**
	 * The first caller's context creates the instance; contexts passed on later calls are ignored.
	 */
	public static FinalBitmap getFinalBitmap(Context context) {
		if (mFinalBitmap == null) {
			initFinalBitmap(context);
		}
		return mFinalBitmap;
	}

	private static void initFinalBitmap(Context context) {
		mFinalBitmap = FinalBitmap.create(context);
		mFinalBitmap.configLoadingImage(R.drawable.image_loss);
	}

}
