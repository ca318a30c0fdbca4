/*
 * Settings tab screen that shows the app version above a column of rows. One shared click listener
 * routes each tapped row to another screen, a toast or a phone call. onCreate() looks up the rows
 * and attaches that listener. onResume() then shows either the login row or the user-settings row,
 * depending on whether AppConfig.userIdString holds a user id, so the right row appears after
 * returning from the login screen. A back-key release is consumed to ask whether to quit the whole
 * process.
 */
package com.nortavo.WanLiXing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.library.android.core.util.Usual;
import com.common.library.android.until.CommonTools;
import com.nortavo.android.until.AppConfig;
import com.nortavo.tools.AppStaticMetaid;

public class TabSetActivity extends PublicActivity{

	TextView nowVersionTextView;
	
	LinearLayout loginLayout;
	LinearLayout aboutYiKaTongLayout;
	LinearLayout opentionFeedBackLayout;
	LinearLayout checkVersionLayout;
	LinearLayout serviceLayout;
	LinearLayout banquanLayout;
	LinearLayout userSetLayout;
	
	/**
	 * This runs on every return to this screen, not just the first, so a login or logout done on
	 * another screen is picked up here. It needs loginLayout and userSetLayout to have been found
	 * by onCreate() already.
	 */
	@Override
	protected void onResume() {
		if (!Usual.f_isNullOrEmpty(AppConfig.userIdString)) {
			loginLayout.setVisibility(View.GONE);
			userSetLayout.setVisibility(View.VISIBLE);
		}else {
			loginLayout.setVisibility(View.VISIBLE);
			userSetLayout.setVisibility(View.GONE);
		}
		
		super.onResume();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Returning true consumes the back key so the default handling does not close the screen;
		// any other key falls through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(TabSetActivity.this).setTitle("提示").setMessage("是否退出程序")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {// 设置确定按钮
							// The confirm choice finishes this activity and then ends the whole
							// process with System.exit(0).
							TabSetActivity.this.finish();
							System.exit(0);
							dialog.dismiss();
						}
					}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {// 设置取消按钮
							dialog.dismiss();
						}
					}).create().show();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	@Override
	public int getContentView() {
		return R.layout.activity_set;
	}
	
	@Override
	public void onCreate() {
		
		nowVersionTextView = (TextView) findViewById(R.id.textView_setActivity_nowVersion);
		loginLayout = (LinearLayout) findViewById(R.id.linearLayout_SetActivity_login);
		loginLayout.setOnClickListener(onClickListener);
		aboutYiKaTongLayout = (LinearLayout) findViewById(R.id.linearLayout_setActivity_about);
		opentionFeedBackLayout = (LinearLayout) findViewById(R.id.linearLayout_setActivity_opinionFeedBack);
		checkVersionLayout = (LinearLayout) findViewById(R.id.linearLayout_setActivity_checkVersion);
		serviceLayout = (LinearLayout) findViewById(R.id.linearLayout_setActivity_Services);
		userSetLayout = (LinearLayout) findViewById(R.id.linearLayout_setActivity_userSet);
		
		aboutYiKaTongLayout.setOnClickListener(onClickListener);
		opentionFeedBackLayout.setOnClickListener(onClickListener);
		checkVersionLayout.setOnClickListener(onClickListener);
		serviceLayout.setOnClickListener(onClickListener);
		userSetLayout.setOnClickListener(onClickListener);
		nowVersionTextView.setText("当前:" + CommonTools.getAppVersionName(this));
		
	}
	
	/**
	 * One listener serves every row that onCreate() registers and picks the action by the clicked
	 * view's id. The Intent built first is used only by the navigation cases, and ids with no case
	 * do nothing.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.linearLayout_setActivity_about:
				intent.setClass(TabSetActivity.this, AboutCardActivity.class);
				startActivity(intent);
				break;
			case R.id.linearLayout_setActivity_opinionFeedBack:
				intent.setClass(TabSetActivity.this, OpinionActivity.class);
				startActivity(intent);
				break;
			case R.id.linearLayout_setActivity_checkVersion:
				// Shows a fixed "latest version" toast; no version lookup happens here.
				Toast.makeText(TabSetActivity.this, "当前为最新版", Toast.LENGTH_LONG).show();
				break;
			case R.id.linearLayout_setActivity_Services:
				// Passes a fixed service number to AppStaticMetaid.callPhone.
				AppStaticMetaid.callPhone(TabSetActivity.this, "0100000000");
			
				break;
			
			case R.id.linearLayout_SetActivity_login:
				intent.setClass(TabSetActivity.this, LoginActivity.class);
				startActivity(intent);
				break;
			case R.id.linearLayout_setActivity_userSet:
				intent.setClass(TabSetActivity.this, UserSetActivity.class);
				startActivity(intent);
				break;
			}
		}
	};
}
