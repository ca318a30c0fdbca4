package com.nortavo.android.view.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.nortavo.WanLiXing.R;

/**
 * The busy dialog shown while a request runs (layout progress_dialog); back cancels it.
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dialog);
	}
}
