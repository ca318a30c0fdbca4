package com.common.library.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Base screen: sets the layout of getContentView(), then calls onCreate() where subclasses find
 * their views.
 */
public abstract class BaseActivity extends Activity {

	protected String TAG = getClass().getSimpleName();

	public abstract int getContentView();

	public abstract void onCreate();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentView());
		onCreate();
	}

	/**
	 * Shows msg; with finish true the screen closes after it.
	 */
	public void ToastShow(String msg, boolean finish) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		if (finish) {
			finish();
		}
	}
}
