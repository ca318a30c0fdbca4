/*
 * Base activity that shares one progress dialog among overlapping background tasks and wires up
 * the common return button and title bar. As a task callback, onPreExecute opens the dialog and
 * onPostExecute closes it, and showDialog/closeDialog do the same. progressNum counts how many
 * opens are still unmatched, so the dialog disappears only when the last one closes. Cancelling
 * the dialog or calling forcedCloseDialog resets that count to zero.
 */
package com.nortavo.android.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.library.android.activity.BaseActivity;
import com.common.library.android.thread.TaskCallBack;
import com.nortavo.tools.LogUntil;
import com.nortavo.WanLiXing.R;
import com.nortavo.android.view.progress.ProgressDialog;
import com.nortavo.android.view.progress.ProgressInterface;

public abstract class BasicActivity extends BaseActivity implements
		ProgressInterface, TaskCallBack {

	/**
	 * Created on the first show and reused by every later show.
	 */
	ProgressDialog progressDialog;
	/**
	 * Number of shows not yet matched by a dismiss; dismissDialog never leaves it below zero.
	 */
	int progressNum = 0;

	public void findBreakButton() {
		Button btn = (Button) this.findViewById(R.id.Btnreturn);
		if (btn != null) {
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	public void setTitleBar(String title) {
		TextView titleTextView = (TextView) this
				.findViewById(R.id.textview_topBar);
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	/**
	 * When the user cancels the dialog, all pending shows are forgotten, so the next show starts
	 * counting from one again.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			progressNum = 0;
		}
	};

	public void showProgressDialog() {
		try {
			// Nothing is shown or counted once the activity is finishing; any exception from
			// creating or showing the dialog is printed and swallowed.
			if (!isFinishing()) {
				if (null == progressDialog) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setOnCancelListener(onCancelListener);
				}
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
				LogUntil.LogE(TAG, "打开进度框前progressNum=" + progressNum);
				// Counted on every call even when the dialog is already visible, so two tasks
				// starting give progressNum 2.
				progressNum = progressNum + 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissDialog() {
		try {
			if (!isFinishing()) {
				LogUntil.LogE(TAG, "关闭进度框progressNum=" + progressNum);
				progressNum = progressNum - 1;
				if (progressNum < 0) {
					progressNum = 0;
				}
				// Only the dismiss that brings the count to zero hides the dialog: with two tasks
				// running, the first finish leaves 1 and the dialog stays.
				if (progressNum == 0 && (null != progressDialog)
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showDialog() {
		showProgressDialog();
	}

	@Override
	public void closeDialog() {
		dismissDialog();
	}

	/**
	 * Hides the dialog at once whatever the count, and clears the count so later dismisses start
	 * from zero.
	 */
	public void forcedCloseDialog() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressNum = 0;
	}

	@Override
	public void requestData(String action, String xml) {
	}

	@Override
	public void onPostExecute(Object result) {
		dismissDialog();
	}

	@Override
	public void onProgressUpdate(Object... values) {
	}

	@Override
	public void onPreExecute() {
		LogUntil.LogE(TAG, "------onPreExecute----------");
		showProgressDialog();
	}

}
