/*
 * Collects a user name and a password typed twice, checks them on the device, and posts a register
 * request whose JSON answer ends in a toast. The submit button's listener calls submitRegister.
 * That method either toasts the first failed check or starts a CommonListTask with this activity
 * as its callback. The task's answer then reaches onPostExecute, which shows a success message,
 * the message for the server's error code, or a fallback message.
 */
package com.nortavo.WanLiXing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.library.android.core.util.Usual;
import com.nortavo.android.data.CommonListTask;
import com.nortavo.android.entity.BasicResult;
import com.nortavo.android.until.AppStatic;

public class RegisterActivity extends PublicActivity {

	@Override
	public int getContentView() {
		return R.layout.activity_register;
	}

	EditText userNameEditText;
	EditText passwordEditText;
	EditText confirmPwEditText;
	EditText questionEditText;
	Button submitButton;

	@Override
	public void onCreate() {
		breakTopBarClick();
		userNameEditText = (EditText) findViewById(R.id.editText_registerActivity_userName);
		passwordEditText = (EditText) findViewById(R.id.editText_registerActivity_password);
		confirmPwEditText = (EditText) findViewById(R.id.editText_registerActivity_password1);
		submitButton = (Button) findViewById(R.id.button_registerActivity_sumbit);
		submitButton.setOnClickListener(onClickListener);

	}

	/**
	 * Hold the text read on the latest submit; each tap overwrites all three before any check
	 * runs.
	 */
	String userNameString;
	String passwordString;
	String confirmPwString;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_registerActivity_sumbit:
				submitRegister();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute(result);

		Object parsed = AppStatic.getObjectByJson(result.toString(), BasicResult.class);
		// An answer that is no result (no connection, bad data) parses to a plain Object.
		BasicResult basicResult = parsed instanceof BasicResult ? (BasicResult) parsed : null;
		// There are three outcomes: a success toast, the message for the server's own code, or the
		// message for code 999 when nothing usable was parsed.
		if (basicResult != null && basicResult.isSuccess()) {
			ToastShow("恭喜您注册成功", true);
		} else if (basicResult != null) {
			ToastShow(AppStatic.getErrorMsgByCode(basicResult.code), false);
		} else {
			ToastShow(AppStatic.getErrorMsgByCode("999"), false);
		}
	}

	/**
	 * Checks run in order and stop at the first failure: empty name, password shorter than 6
	 * characters, confirmation shorter than 6, then mismatch. For example "abc123" and "abc124"
	 * pass both length checks and fail only the last.
	 */
	private void submitRegister() {

		userNameString = userNameEditText.getText().toString();
		passwordString = passwordEditText.getText().toString();
		confirmPwString = confirmPwEditText.getText().toString();

		if (Usual.f_isNullOrEmpty(userNameString)) {

			ToastShow("用户名不能为空", false);
		} else if (Usual.f_isNullOrEmpty(passwordString) || passwordString.length() < 6) {

			ToastShow("请输入不小于6位的密码", false);
		} else if (Usual.f_isNullOrEmpty(confirmPwString) || confirmPwString.length() < 6) {

			ToastShow("请再次输入不小于6位的密码", false);
		} else if (!passwordString.equals(confirmPwString)) {

			ToastShow("两次输入的密码不一致", false);
		} else {

			// Method, callback and parameters must all be set before execute. The callback sends
			// the answer to onPostExecute, and the question and answer are fixed strings sent with
			// every registration.
			CommonListTask commonListTask = new CommonListTask(
					RegisterActivity.this);
			commonListTask.setMethodString("POST");
			commonListTask.setTaskCallBack(this);
			commonListTask.addGetParameter("action", "register");
			commonListTask.addGetParameter("userName", userNameString);
			commonListTask.addGetParameter("question", "这个客户端是什么");
			commonListTask.addGetParameter("answer", "万里行");
			// The password goes in the request body, out of the URL that servers and proxies log.
			commonListTask.execute("userMessage.aspx",
					"password=" + CommonListTask.encode(passwordString));
		}

	}
}
