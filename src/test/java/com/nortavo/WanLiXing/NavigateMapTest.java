/*
 * Robolectric tests of NavigateMapActivity as reached from TypeInfoActivity's detail screen. A
 * DetailMessageEntitiy is passed as the "extra" intent extra, one detail view is tapped, and the
 * map activity that this starts is checked. Device position and AppConfig.locationSuccess are
 * static and are reset after each test.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.nortavo.android.entity.DetailMessageEntitiy;
import com.nortavo.android.until.AppConfig;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class NavigateMapTest extends AppTest {

	@After
	public void noDevice() {
		LocationClient.clearDevicePosition();
		AppConfig.locationSuccess = false;
	}

	/** The detail screen of 西湖公园 (the stand-in's item 1), then a tap on the given view. */
	private static NavigateMapActivity openFromDetail(int tapped) {
		// The entity holds latitude and longitude as strings; "26.0920" and "119.2960" must end up
		// on the map as 26.092 and 119.296.
		DetailMessageEntitiy item = new DetailMessageEntitiy();
		item.topic = "西湖公园";
		item.latitude = "26.0920";
		item.longitude = "119.2960";
		TypeInfoActivity info = start(TypeInfoActivity.class,
				new Intent().putExtra("extra", item));
		info.findViewById(tapped).performClick();
		return next(info, NavigateMapActivity.class);
	}

	private static void assertAt(double lat, double lng, LatLng actual) {
		assertEquals(lat, actual.latitude, 1e-6);
		assertEquals(lng, actual.longitude, 1e-6);
	}

	/** The location text marks the place and keeps it in view while fixes arrive; no route. */
	@Test
	public void locationTextMarksThePlace() {
		LocationClient.setDevicePosition(26.08, 119.30);
		NavigateMapActivity map = openFromDetail(R.id.textview_infoActivity_local);
		// Two seconds of looper time lets fixes reach the activity; the place must still be the
		// only mark, and the map must still be centred on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// One overlay only: the place marker, with no route line.
		assertEquals(1, map.mBaiduMap.getOverlays().size());
		Marker place = (Marker) map.mBaiduMap.getOverlays().get(0);
		assertEquals("西湖公园", place.getTitle());
		assertEquals(R.drawable.nearby_mark, place.getIcon().getResId());
		assertAt(26.092, 119.296, place.getPosition());
		assertAt(26.092, 119.296, map.mBaiduMap.getMapStatus().target);
	}

	/** 导航 before the device has a position: the place waits marked; the first fix plans the route. */
	@Test
	public void daoHangPlansTheRouteWhenTheFirstPositionArrives() {
		NavigateMapActivity map = openFromDetail(R.id.button_info_daoHang);
		// No device position is set, so fixes fail and only the place marker is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(map.mBaiduMap.getOverlays().get(0) instanceof Marker);

		// Once the position is set, the next fix delivered within this second of looper time
		// carries it and starts route planning.
		LocationClient.setDevicePosition(26.08, 119.30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<LatLng> route = ((Polyline) map.mBaiduMap.getOverlays().get(0)).getPoints();
		assertAt(26.08, 119.30, route.get(0));
		assertAt(26.092, 119.296, route.get(1));
		// Three overlays in all, the route line being the first.
		assertEquals(3, map.mBaiduMap.getOverlays().size());
	}
}
