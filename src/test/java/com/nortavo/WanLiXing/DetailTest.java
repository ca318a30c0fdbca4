/*
 * Checks the item detail screen reached by tapping a row of a list screen. The first test
 * registers media info for the audio URL so the shadow media player can prepare it. It then walks
 * the detail's audio controls, picture browser, map links, booking screen and contact screen. The
 * second test checks the toasts an item without picture, position or phone shows in place of
 * starting those screens. The third starts the detail with an empty intent.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortavo.android.entity.BasicMessageEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ViewPagerActivity;

public class DetailTest extends AppTest {

	/** The detail of the list's row at index, opened by tapping it. */
	private static TypeInfoActivity open(Class<? extends TypeActivity> type, int size, int index) {
		TypeActivity screen = start(type, new Intent());
		ListView listView = screen.getListView();
		// The clicked view and position are index + 1, one past the list index, so the wait needs
		// that child laid out as well as the full list.
		waitFor(() -> screen.list.size() == size && listView.getChildCount() > index + 1);
		listView.performItemClick(listView.getChildAt(index + 1), index + 1, index + 1);
		return next(screen, TypeInfoActivity.class);
	}

	private static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity gives null when the click started nothing, which the second test
		// asserts for its toast-only taps.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A row's detail with text, pictures, audio, contact, map and booking. */
	@Test
	public void detailOfARow() {
		// MediaInfo sets a 10000 ms duration and a 2000 ms preparation delay, so the player is not
		// playing until the main looper has idled 2000 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://203.0.113.10:81/Upload/xihu.wav"),
				new ShadowMediaPlayer.MediaInfo(10000, 2000));
		TypeInfoActivity info = open(JingQuActivity.class, 10, 0);
		// The screen shows while the audio loads; it plays as media once loaded.
		assertFalse(info.mediaPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(AudioManager.STREAM_MUSIC, shadowOf(info.mediaPlayer).getTheAudioStreamType());
		List<String> shown = texts(info.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(List.of("西湖公园", "福州市鼓楼区湖滨路70号", "3张",
				"西湖公园始建于晋代，湖光山色，亭台楼阁，是福州市民休闲的好去处。", "0591-80000001", "预订")));
		ImageView picture = info.findViewById(R.id.imageview_infoActivity);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

		assertEquals(View.VISIBLE, info.findViewById(R.id.linearLayout_mediaLayout).getVisibility());
		assertTrue(info.mediaPlayer.isPlaying());
		// A later check shows progress equals getCurrentPosition, so progress is in milliseconds
		// and 1200 ms of playback should put it at 1000 or more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		SeekBar seekBar = info.findViewById(R.id.seekBar_scenicZoneMedia);
		assertTrue(seekBar.getProgress() >= 1000);
		info.findViewById(R.id.button_mediaPlay).performClick();
		assertFalse(info.mediaPlayer.isPlaying());
		long t = SystemClock.uptimeMillis();
		// The touch at three quarters of the bar's width is in its right half, so with the player
		// paused the seek must pass 5000 of the 10000 ms clip.
		float x = seekBar.getWidth() * 3 / 4f;
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
		// Runs the main-thread work posted by the touch before the player's position is compared
		// with the bar.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(seekBar.getProgress(), info.mediaPlayer.getCurrentPosition());
		assertTrue(seekBar.getProgress() > 5000);
		info.findViewById(R.id.button_mediaPlay).performClick();
		assertTrue(info.mediaPlayer.isPlaying());

		Intent browser = tap(info, R.id.imageview_infoActivity);
		assertEquals(ViewPagerActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals(List.of("http://203.0.113.10:81/Upload/xihu1.jpg", "http://203.0.113.10:81/Upload/xihu2.jpg",
				"http://203.0.113.10:81/Upload/xihu3.jpg"), browser.getStringArrayListExtra("imageList"));

		// The address text and the navigate button both open the map with the same place; only the
		// button sets isNeedDaoHang to true.
		for (int id : new int[] { R.id.textview_infoActivity_local, R.id.button_info_daoHang }) {
			Intent map = tap(info, id);
			assertEquals(NavigateMapActivity.class.getName(), map.getComponent().getClassName());
			assertEquals(id == R.id.button_info_daoHang, map.getBooleanExtra("isNeedDaoHang", false));
			BasicMessageEntity place = ((ArrayList<BasicMessageEntity>) map.getSerializableExtra("BasicMessage")).get(0);
			assertEquals(26.092, place.getLatitude(), 1e-6);
			assertEquals(119.296, place.getLongitude(), 1e-6);
		}

		((View) info.findViewById(R.id.button_infoContent_yuding)).performClick();
		YuDingActivity yuDing = next(info, YuDingActivity.class);
		yuDing.findViewById(R.id.Btnreturn).performClick();
		assertTrue(yuDing.isFinishing());

		info.findViewById(R.id.textview_address_more).performClick();
		ContactActivity contact = next(info, ContactActivity.class);
		assertTrue(texts(contact.getWindow().getDecorView()).containsAll(List.of("西湖公园", "福州市鼓楼区湖滨路70号",
				"0591-80000001", "福州保存最完整的古典园林")));
		Intent dial = tap(contact, R.id.textview_contact_phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0591-80000001", dial.getDataString());
		contact.findViewById(R.id.Btnreturn).performClick();
		assertTrue(contact.isFinishing());
		info.findViewById(R.id.Btnreturn).performClick();
		assertTrue(info.isFinishing());
	}

	/** An item without picture, audio, position or phone: toasts instead of the browser, map and dialer. */
	@Test
	public void itemWithoutPicturePositionOrPhone() {
		TypeInfoActivity info = open(BaoXianActivity.class, 3, 1);
		assertEquals("旅游意外险", ((TextView) info.findViewById(R.id.textview_topBar)).getText().toString());
		assertEquals(View.GONE, info.findViewById(R.id.linearLayout_mediaLayout).getVisibility());
		assertEquals(null, tap(info, R.id.imageview_infoActivity));
		assertEquals("没有图片", ShadowToast.getTextOfLatestToast());
		for (int id : new int[] { R.id.textview_infoActivity_local, R.id.button_info_daoHang }) {
			// The reset makes the toast read below belong to this tap alone, since both ids give
			// the same text.
			ShadowToast.reset();
			assertEquals(null, tap(info, id));
			assertEquals("没有位置信息", ShadowToast.getTextOfLatestToast());
		}
		info.findViewById(R.id.textview_address_more).performClick();
		ContactActivity contact = next(info, ContactActivity.class);
		assertEquals(null, tap(contact, R.id.textview_contact_phone));
		assertEquals("号码为空", ShadowToast.getTextOfLatestToast());
	}

	/** A detail opened without its item says so and closes. */
	@Test
	public void detailWithoutData() {
		// The empty intent carries no item under the extra the list screens send, so the detail
		// has nothing to show.
		TypeInfoActivity info = start(TypeInfoActivity.class, new Intent());
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());
	}
}
