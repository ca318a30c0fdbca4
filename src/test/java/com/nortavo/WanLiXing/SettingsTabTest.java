/*
 * Robolectric tests of the settings tab inside MainActivity. The activity controller is kept in a
 * field so a test can pause and resume the host after logging in, and then see the tab show the
 * logged-in state. AppConfig's static user fields are cleared after each test, so a login does not
 * carry into the next one.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortavo.android.until.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTabTest extends AppTest {

	@After
	public void logOut() {
		// The chained assignment sets all three static user fields to null.
		AppConfig.userIdString = AppConfig.userNameString = AppConfig.userTimeString = null;
	}

	/**
	 * Set by openTab, which a test must call before using this field.
	 */
	private ActivityController<MainActivity> main;

	private TabSetActivity openTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		((RadioButton) main.get().findViewById(R.id.radio_set)).setChecked(true);
		return (TabSetActivity) main.get().getLocalActivityManager().getCurrentActivity();
	}

	/** Settings tab logged out: 登录, the version, about, feedback, check version, service, and back's dialog. */
	@Test
	public void settingsTab() {
		TabSetActivity tab = openTab();
		assertTrue(texts(tab.getWindow().getDecorView()).contains("登录"));
		assertFalse(texts(tab.getWindow().getDecorView()).contains("用户设置"));
		assertEquals("当前:1.0", ((TextView) tab.findViewById(R.id.textView_setActivity_nowVersion)).getText().toString());

		// About and feedback each start a child activity, and its return button must finish it.
		tab.findViewById(R.id.linearLayout_setActivity_about).performClick();
		AboutCardActivity about = next(tab, AboutCardActivity.class);
		about.findViewById(R.id.Btnreturn).performClick();
		assertTrue(about.isFinishing());
		tab.findViewById(R.id.linearLayout_setActivity_opinionFeedBack).performClick();
		OpinionActivity opinion = next(tab, OpinionActivity.class);
		opinion.findViewById(R.id.Btnreturn).performClick();
		assertTrue(opinion.isFinishing());

		tab.findViewById(R.id.linearLayout_setActivity_checkVersion).performClick();
		assertEquals("当前为最新版", ShadowToast.getTextOfLatestToast());
		tab.findViewById(R.id.linearLayout_setActivity_Services).performClick();
		// ACTION_DIAL only opens the dialer with the number filled in, so no call is placed.
		Intent dial = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0100000000", dial.getDataString());

		assertTrue(tab.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismissal is awaited rather than checked at once; the tab must still not be
		// finishing after it.
		waitFor(() -> !dialog.isShowing());
		assertFalse(tab.isFinishing());
	}

	/** Logging in from the tab turns 登录 into 用户设置 on return, which shows the name. */
	@Test
	public void loginShowsUserSettingsOnReturn() {
		TabSetActivity tab = openTab();
		tab.findViewById(R.id.linearLayout_SetActivity_login).performClick();
		LoginActivity login = next(tab, LoginActivity.class);
		((EditText) login.findViewById(R.id.editText_loginActivity_userName)).setText("wanlixing");
		((EditText) login.findViewById(R.id.editText_loginActivity_password)).setText("888888");
		login.findViewById(R.id.button_loginActivity_login).performClick();
		// Login is not checked at once; the test waits until LoginActivity finishes before reading
		// the toast.
		waitFor(login::isFinishing);
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());

		// The host is paused and resumed, standing for the return from LoginActivity, before the
		// tab's texts are checked.
		main.pause().resume();
		assertTrue(texts(tab.getWindow().getDecorView()).contains("用户设置"));
		assertFalse(texts(tab.getWindow().getDecorView()).contains("登录"));
		tab.findViewById(R.id.linearLayout_setActivity_userSet).performClick();
		UserSetActivity user = next(tab, UserSetActivity.class);
		// The user screen shows the name that was typed at login.
		assertEquals("wanlixing", ((EditText) user.findViewById(R.id.textview_userSetActivity_name)).getText().toString());
		user.findViewById(R.id.Btnreturn).performClick();
		assertTrue(user.isFinishing());
	}
}
