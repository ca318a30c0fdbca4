/*
 * Shows the user settings screen with the name field prefilled from AppConfig.userNameString;
 * nothing is saved back.
 */
package com.nortavo.WanLiXing;

import android.widget.EditText;

import com.nortavo.android.until.AppConfig;

/**
 * 用户资料设置
 */
public class UserSetActivity extends PublicActivity {
	EditText userNameEditText;

	@Override
	public int getContentView() {
		return R.layout.activity_userset;
	}

	@Override
	public void onCreate() {
		breakTopBarClick();
		userNameEditText=(EditText) findViewById(R.id.textview_userSetActivity_name);
		userNameEditText.setText(AppConfig.userNameString);
	}
}
