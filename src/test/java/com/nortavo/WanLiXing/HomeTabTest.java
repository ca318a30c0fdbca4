/*
 * Tests the home tab hosted by MainActivity, reading the tab activity from MainActivity's
 * LocalActivityManager. The three-picture banner turns on a timer and stops once the host is
 * destroyed; a tap on it opens the gallery and a horizontal drag turns it. Each of the eight tiles
 * opens its list screen, and the business button starts a dial intent. Back asks for confirmation
 * before leaving. Each click is checked through the activity or intent it starts.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solraria.WatefallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

public class HomeTabTest extends AppTest {

	/** The first tab's banner moves and opens the gallery, the tiles open their lists, the business button dials. */
	@Test
	public void homeTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		TabIndexActivity tab = (TabIndexActivity) main.getLocalActivityManager().getCurrentActivity();
		ViewFlipper banner = tab.findViewById(R.id.index_viewFlipper);
		assertEquals(3, banner.getChildCount());
		// All three banner pictures must be loaded before timing begins, so the turns below start
		// from child 0.
		waitFor(() -> {
			for (int i = 0; i < 3; i++)
				if (!(((ImageView) banner.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) return false;
			return true;
		});
		assertEquals(0, banner.getDisplayedChild());
		// After 4 s the banner shows child 2 and after 8 s child 1; the test pins these positions,
		// not the step between turns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(2, banner.getDisplayedChild());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, banner.getDisplayedChild());

		banner.getCurrentView().performClick();
		next(tab, WatefallActivity.class);

		// The tiles and the screen classes are in the same order, so tile i must open
		// lists.get(i).
		int[] tiles = { R.id.layout_jingqu, R.id.layout_weixiu, R.id.layout_zuche, R.id.layout_jiudian,
				R.id.layout_gouwu, R.id.layout_jiayou, R.id.layout_xianlu, R.id.layout_youhui };
		List<Class<? extends TypeActivity>> lists = List.of(JingQuActivity.class, JiuYuanActivity.class,
				ZuCheActivity.class, JiuDianActivity.class, BaoXianActivity.class, JiaYouActivity.class,
				ZiJiaActivity.class, YouHuiActivity.class);
		for (int i = 0; i < tiles.length; i++) {
			tab.findViewById(tiles[i]).performClick();
			next(tab, lists.get(i));
		}

		tab.findViewById(R.id.button_indexNew_business).performClick();
		Intent dial = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0123456789", dial.getDataString());

		// Leaving the app ends the banner's turning.
		controller.pause().stop().destroy();
		int shown = banner.getDisplayedChild();
		// Idling 8 s, twice the span between the checks above, leaves the same child showing, so
		// no turn is still scheduled after destroy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(shown, banner.getDisplayedChild());
	}

	/** A finger swipe across the banner turns it either way and opens nothing; a tap on it opens the gallery. */
	@Test
	public void swipeMovesBanner() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabIndexActivity tab = (TabIndexActivity) main.getLocalActivityManager().getCurrentActivity();
		ViewFlipper banner = tab.findViewById(R.id.index_viewFlipper);
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		// The drags go to the decor view, so the points are in window coordinates from
		// getLocationInWindow. They run between one fifth and four fifths of the banner's width at
		// its vertical middle.
		float y = at[1] + banner.getHeight() / 2f;
		View window = main.getWindow().getDecorView();
		float left = at[0] + banner.getWidth() / 5f, right = at[0] + banner.getWidth() * 4 / 5f;
		// Right to left turns to child 1, and left to right turns back to 0, with neither opening
		// an activity. A drag that does not move acts as a tap and opens the gallery.
		drag(window, right, y, left, y, 1);
		assertEquals(1, banner.getDisplayedChild());
		drag(window, left, y, right, y, 1);
		assertEquals(0, banner.getDisplayedChild());
		assertNull(shadowOf(tab).getNextStartedActivity());
		drag(window, left, y, left, y, 1);
		next(tab, WatefallActivity.class);
	}

	/** Back on the home tab asks before leaving; 取消 keeps the app (确定 would end the JVM). */
	@Test
	public void backAsksBeforeLeaving() {
		TabIndexActivity tab = Robolectric.buildActivity(TabIndexActivity.class).setup().get();
		// onKeyUp returns true, consuming back, and shows the confirmation dialog instead of
		// finishing.
		assertTrue(tab.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The button labelled 取消 is the positive one, so the test fetches BUTTON_POSITIVE and
		// checks its text before clicking.
		Button cancel = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("取消", cancel.getText().toString());
		cancel.performClick();
		// Idling runs the work posted by the click, so isShowing is read after the dismissal.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(tab.isFinishing());
	}
}
