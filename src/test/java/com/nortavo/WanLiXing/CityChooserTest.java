/*
 * Drives the city chooser from the weather tab twice. The first pass checks the six provinces in
 * the list. It then taps the second one, a one-city province, and checks that the chooser finishes
 * with RESULT_OK and that city's id without any dialog. The second pass reopens the chooser and
 * checks that the return button finishes it with RESULT_CANCELED.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CityChooserTest extends AppTest {

	/** The provinces; a one-city province returns its city at once, no dialog; back closes with no pick. */
	@Test
	public void cityChooser() {
		TabWeatherActivity tab = WeatherTabTest.openTab();
		tab.weatherList.get(0).findViewById(R.id.chooseTargetCity).performClick();
		WeatherCityChooseActivity chooser = next(tab, WeatherCityChooseActivity.class);
		ListView list = chooser.getListView();
		List<Object> provinces = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			provinces.add(list.getAdapter().getItem(i));
		assertEquals(List.of("北京", "上海", "江苏", "浙江", "福建", "广东"), provinces);
		// Index 1 is 上海 in the list asserted above. It has one city, so the chooser finishes at
		// once and no alert dialog was ever shown, leaving the latest one null.
		shadowOf(list).performItemClick(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals("101020100", shadowOf(chooser).getResultIntent().getStringExtra("cityId"));

		tab.weatherList.get(0).findViewById(R.id.chooseTargetCity).performClick();
		chooser = next(tab, WeatherCityChooseActivity.class);
		chooser.findViewById(R.id.Btnreturn).performClick();
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
	}
}
