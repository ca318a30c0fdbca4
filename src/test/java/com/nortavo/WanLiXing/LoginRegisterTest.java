package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.nortavo.android.until.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginRegisterTest extends AppTest {

	@After
	public void logOut() {
		AppConfig.userIdString = AppConfig.userNameString = AppConfig.userTimeString = null;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String login(LoginActivity login, String name, String password) {
		type(login, R.id.editText_loginActivity_userName, name);
		type(login, R.id.editText_loginActivity_password, password);
		ShadowToast.reset();
		login.findViewById(R.id.button_loginActivity_login).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String register(RegisterActivity reg, String name, String password, String repeat) {
		type(reg, R.id.editText_registerActivity_userName, name);
		type(reg, R.id.editText_registerActivity_password, password);
		type(reg, R.id.editText_registerActivity_password1, repeat);
		ShadowToast.reset();
		reg.findViewById(R.id.button_registerActivity_sumbit).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** 注册 registers a new account and closes; logging in with it stores the user and closes. */
	@Test
	public void registerThenLogin() {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.button_loginActivity_register).performClick();
		RegisterActivity reg = next(login, RegisterActivity.class);
		// A name that holds '&' and a space reaches the server whole, not as the taken "test".
		String name = "test&u " + System.nanoTime();
		assertEquals("恭喜您注册成功", register(reg, name, "abcdef", "abcdef"));
		assertTrue(reg.isFinishing());

		assertEquals("登陆成功", login(login, name, "abcdef"));
		assertTrue(login.isFinishing());
		// The password stays out of the request URLs (logged here, as servers and proxies log them).
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains("abcdef"));
		assertEquals(name, AppConfig.userNameString);
		assertFalse(AppConfig.userIdString.isEmpty());
		assertFalse(AppConfig.userTimeString.isEmpty());
	}

	/** Login checks the name, then the password, and shows the message of the server's code. */
	@Test
	public void loginChecksFieldsAndServerCodes() {
		LoginActivity login = start(LoginActivity.class, null);
		assertEquals("用户名不能为空", login(login, "", ""));
		assertEquals("密码不能为空", login(login, "test", ""));
		assertEquals("账号或密码不正确", login(login, "test", "654321"));
		assertEquals("账号不存在", login(login, "nobody" + System.nanoTime(), "123456"));
		assertFalse(login.isFinishing());
		assertNull(AppConfig.userIdString);
	}

	/** With the server out of reach, login and register say that something went wrong and stay open. */
	@Test
	public void noConnection() {
		LoginActivity login = start(LoginActivity.class, null);
		RegisterActivity reg = start(RegisterActivity.class, null);
		offline(() -> {
			assertEquals("发生错误，请重试", login(login, "test", "123456"));
			assertEquals("发生错误，请重试", register(reg, "u" + System.nanoTime(), "abcdef", "abcdef"));
		});
		assertFalse(login.isFinishing());
		assertFalse(reg.isFinishing());
		assertNull(AppConfig.userIdString);
	}

	/** Register checks name, password length, repeat length and match, and reports a taken name. */
	@Test
	public void registerChecksFieldsAndTakenName() {
		RegisterActivity reg = start(RegisterActivity.class, null);
		assertEquals("用户名不能为空", register(reg, "", "abcdef", "abcdef"));
		assertEquals("请输入不小于6位的密码", register(reg, "x", "abcde", "abcde"));
		assertEquals("请再次输入不小于6位的密码", register(reg, "x", "abcdef", "abc"));
		assertEquals("两次输入的密码不一致", register(reg, "x", "abcdef", "abcdeg"));
		assertEquals("账号已经存在", register(reg, "test", "abcdef", "abcdef"));
		assertFalse(reg.isFinishing());
	}
}
