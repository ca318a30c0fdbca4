/*
 * Robolectric tests of the map tab opened from MainActivity. LocationClient.setDevicePosition sets
 * the position the location fixes report. Fixes are posted to the main looper, so tests idle or
 * wait on it before reading the map. BaiduMap's overlays, centre, info window and traffic flag
 * stand for what the screen shows.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.nortavo.android.until.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class MapTabTest extends AppTest {

	/**
	 * The device position and AppConfig.locationSuccess are static, so both are reset after each
	 * test; otherwise the next test would start with a fix.
	 */
	@After
	public void noDevice() {
		LocationClient.clearDevicePosition();
		AppConfig.locationSuccess = false;
	}

	/**
	 * Opens the map tab through its radio button and returns the child activity the tab host
	 * started for it.
	 */
	private static TabMapActivity openMapTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_map)).setChecked(true);
		return (TabMapActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Compares within 1e-6 degrees rather than exactly, so float rounding of derived points does
	 * not fail the check.
	 */
	private static void assertAt(LatLng expected, LatLng actual) {
		assertEquals(expected.latitude, actual.latitude, 1e-6);
		assertEquals(expected.longitude, actual.longitude, 1e-6);
	}

	@Test
	public void aroundButtonsMarkTheServersPlacesAndAMarkerPlansARoute() {
		LocationClient.setDevicePosition(26.08, 119.30);
		TabMapActivity map = openMapTab();
		BaiduMap baiduMap = map.mBaiduMap;
		// LocationClient.start() posts the first fix to the main looper; idling runs it, and the
		// map centres on the device.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(map.getWindow().getDecorView()).contains("我的周边"));
		LatLng me = new LatLng(26.08, 119.30);
		assertAt(me, baiduMap.getMapStatus().target);

		int[] buttons = { R.id.ImageButton_map_jingqu, R.id.ImageButton_map_jiudian, R.id.ImageButton_map_jiayou,
				R.id.ImageButton_map_weixiu, R.id.ImageButton_map_zuche };
		int[] icons = { R.drawable.ic_map_sighteeing_reply, R.drawable.ic_near_hotel, R.drawable.ic_near_jiayou,
				R.drawable.ic_near_weixiu, R.drawable.ic_near_traffic };
		// Expected marker count for each button, in the same order as buttons and icons.
		int[] found = { 9, 2, 2, 2, 2 };
		for (int i = 0; i < buttons.length; i++) {
			map.findViewById(buttons[i]).performClick();
			int icon = icons[i];
			List<Overlay> marks = baiduMap.getOverlays();
			// getOverlays() returns the map's own list, which clear() empties, so marks sees later
			// changes. The wait ends once the first marker carries this button's icon, that is,
			// once the previous button's markers have been replaced.
			waitFor(() -> !marks.isEmpty() && ((Marker) marks.get(0)).getIcon().getResId() == icon);
			assertEquals(found[i], marks.size());
			for (Overlay o : marks)
				assertEquals(icon, ((Marker) o).getIcon().getResId());
		}
		// After the loop, the overlays are those of the last button (ic_near_traffic).
		Marker car = (Marker) baiduMap.getOverlays().get(0);
		assertEquals("台江商务租车", car.getTitle());

		// Tapping the marker shows an info window with its title; tapping that window then plans a
		// route from the device to the marker.
		assertTrue(car.performClick());
		assertTrue(texts(baiduMap.getInfoWindow().getView()).contains("台江商务租车"));
		baiduMap.getInfoWindow().getView().performClick();
		// The route replaces the markers. The first overlay becomes a Polyline whose first point
		// is the device and whose last point is the car.
		waitFor(() -> baiduMap.getOverlays().get(0) instanceof Polyline);
		List<LatLng> route = ((Polyline) baiduMap.getOverlays().get(0)).getPoints();
		assertAt(me, route.get(0));
		assertAt(car.getPosition(), route.get(route.size() - 1));
		assertNull(baiduMap.getInfoWindow());

		// The locate button recentres the map on the device once the looper has run.
		map.findViewById(R.id.button_MapBaseActivity_loc).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertAt(me, baiduMap.getMapStatus().target);
	}

	@Test
	public void roadConditionBoxTogglesTrafficAndBackAsksToExit() {
		TabMapActivity map = openMapTab();
		map.findViewById(R.id.button_map_roadcondition).performClick();
		assertTrue(map.mBaiduMap.isTrafficEnabled());
		assertEquals("实时路况已开启", ShadowToast.getTextOfLatestToast());
		map.findViewById(R.id.button_map_roadcondition).performClick();
		assertFalse(map.mBaiduMap.isTrafficEnabled());
		assertEquals("实时路况已关闭", ShadowToast.getTextOfLatestToast());

		// onKeyUp returns true for back, consuming the key, and shows the exit question instead of
		// leaving.
		assertTrue(map.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序", shadowOf(dialog).getMessage().toString());
		// The positive button is labelled 取消, so clicking it is expected to close the dialog
		// rather than exit.
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/** The device has no fix yet: the map stays put and an around button asks nothing of the server. */
	@Test
	public void withoutAPositionTheButtonsOnlyToast() {
		TabMapActivity map = openMapTab();
		// Two seconds lets any posted fix run. With no position, a fix fails, so no location data
		// reaches the map.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(map.mBaiduMap.getLocationData());
		map.findViewById(R.id.ImageButton_map_jiudian).performClick();
		assertEquals("未定位到我的位置，请稍后", ShadowToast.getTextOfLatestToast());
		// No dialog was shown and no overlay was added, so the click went no further than the
		// toast.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertTrue(map.mBaiduMap.getOverlays().isEmpty());
	}
}
