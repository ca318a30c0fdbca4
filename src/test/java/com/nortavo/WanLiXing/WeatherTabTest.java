/*
 * Robolectric tests of the weather tab and of Lunar. The tab has three ViewPager pages, for today,
 * tomorrow and the day after, each showing a city's forecast. A city is picked by starting the
 * chooser and feeding its result back with receiveResult. The pages then update later on the main
 * looper, so tests wait on the page texts rather than reading them at once.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortavo.utils.Lunar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class WeatherTabTest extends AppTest {

	/**
	 * Waits until page 2 shows 福州, the city shown before any pick, before returning the tab.
	 */
	static TabWeatherActivity openTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_weather)).setChecked(true);
		TabWeatherActivity tab = (TabWeatherActivity) main.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> text(tab, 2, R.id.targetCityText).equals("福州"));
		return tab;
	}

	/**
	 * page indexes weatherList, with 0 for today; an id missing from that page makes getText throw
	 * a NullPointerException.
	 */
	static String text(TabWeatherActivity tab, int page, int id) {
		return ((TextView) tab.weatherList.get(page).findViewById(id)).getText().toString();
	}

	/** Picks a city as the chooser would return it. */
	private static void pick(TabWeatherActivity tab, String cityId) {
		tab.weatherList.get(0).findViewById(R.id.chooseTargetCity).performClick();
		shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("cityId", cityId));
	}

	private static void assertPage(TabWeatherActivity tab, int page, String city, String temp, String weather, String wind, int icon, String wash) {
		assertEquals(city, text(tab, page, R.id.targetCityText));
		assertEquals(temp, text(tab, page, R.id.temperature));
		assertEquals(weather, text(tab, page, R.id.weatherDesc));
		assertEquals(wind, text(tab, page, R.id.windDesc));
		// The short text is the advice plus 洗车. The long text joins the day name, the weather and
		// the advice, for example page 1 with 阵雨转多云 and 不宜 gives 明天阵雨转多云,不宜洗车.
		assertEquals(wash + "洗车", text(tab, page, R.id.washingSuggestion));
		assertEquals(new String[] { "今天", "明天", "后天" }[page] + weather + "," + wash + "洗车", text(tab, page, R.id.washingSuggestionDesc));
		ImageView image = tab.weatherList.get(page).findViewById(R.id.weatherIcon);
		// The icon is checked by the resource id its drawable was created from.
		assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	/** Three dated pages, the default city's forecast, then a city picked in the chooser's dialog. */
	@Test
	public void weatherTab() {
		TabWeatherActivity tab = openTab();
		assertEquals(3, tab.viewPager.getAdapter().getCount());
		Calendar day = new GregorianCalendar();
		for (int page = 0; page < 3; page++) {
			// Page 0 expects an unpadded date such as 2024-3-5; later pages expect yyyy-MM-dd,
			// such as 2024-03-06.
			String date = page == 0 ? day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE)
					: new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
			List<String> texts = texts(tab.weatherList.get(page));
			assertTrue(texts.toString(), texts.containsAll(List.of(new String[] { "今天", "明天", "后天" }[page], date,
					"星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1), "农历 " + new Lunar(day))));
			// day moves forward one day, so each page is checked against its own date.
			day.add(Calendar.DATE, 1);
		}
		assertPage(tab, 0, "福州", "30℃~24℃", "多云", "东南风3-4级", R.drawable.w1, "较适宜");
		assertPage(tab, 1, "福州", "29℃~23℃", "阵雨转多云", "东南风3-4级", R.drawable.w1, "不宜");
		assertPage(tab, 2, "福州", "27℃~22℃", "中雨", "东风4-5级", R.drawable.w8, "不宜");

		tab.weatherList.get(1).findViewById(R.id.chooseTargetCity).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		WeatherCityChooseActivity chooser = start(WeatherCityChooseActivity.class, intent);
		// Choosing a province opens an AlertDialog whose ListView lists that province's cities.
		shadowOf(chooser.getListView()).performItemClick(2); // 江苏
		ListView cities = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("苏州", cities.getAdapter().getItem(1));
		shadowOf(cities).performItemClick(1);
		assertTrue(chooser.isFinishing());
		// The chooser was started apart from the tab, so its result code and intent are handed to
		// the tab here.
		shadowOf(tab).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		waitFor(() -> text(tab, 0, R.id.targetCityText).equals("苏州"));
		assertPage(tab, 0, "苏州", "25℃~16℃", "多云", "东南风3级", R.drawable.w1, "较适宜");
		assertPage(tab, 1, "苏州", "23℃~15℃", "小雨转阴", "东风3级", R.drawable.w2, "不宜");
		assertPage(tab, 2, "苏州", "24℃~15℃", "晴", "微风", R.drawable.w0, "适宜");
	}

	/** A city the feed does not know: the failure toast, the pages keep their forecast; back asks before leaving. */
	@Test
	public void failedFetchTellsTheUser() {
		TabWeatherActivity tab = openTab();
		// The fetch for this unknown city id fails later, so the failure toast is awaited.
		pick(tab, "101999999");
		waitFor(() -> "获取天气失败，请检查您的网络连接!".equals(ShadowToast.getTextOfLatestToast()));
		// After the failed fetch, the previous city's pages remain as they were.
		assertPage(tab, 0, "福州", "30℃~24℃", "多云", "东南风3-4级", R.drawable.w1, "较适宜");

		assertTrue(tab.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}

	/** An earlier pick's forecast that arrives after a later pick leaves the pages to the later city. */
	@Test
	public void laterPickWins() throws InterruptedException {
		TabWeatherActivity tab = openTab();
		pick(tab, "101010100");
		// Gives the first pick's background fetch ten seconds of wall time to post its update.
		long end = System.currentTimeMillis() + 10000;
		// The main looper is paused under Robolectric, so it stops being idle as soon as the
		// update is queued, but does not run it.
		while (shadowOf(Looper.getMainLooper()).isIdle()) { // until its update is posted, not run
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		// The second pick is made while the first pick's update still waits in the queue.
		pick(tab, "101190401");
		// Running that single queued task delivers the first pick's forecast, which must not reach
		// the pages: the city stays 福州.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("福州", text(tab, 0, R.id.targetCityText));
		// Only the later pick, 101190401, may change the pages, which end up showing 苏州.
		waitFor(() -> text(tab, 0, R.id.targetCityText).equals("苏州"));
	}

	/** Lunar dates across a month end, a year end and leap months. */
	@Test
	public void lunarDates() {
		// Each pair is a Gregorian date and its expected lunar text. The pairs cross the lunar new
		// year, a Gregorian year end inside 腊月, and the leap months 闰二月 and 闰六月.
		String[][] known = { { "2024-02-09", "腊月三十" }, { "2024-02-10", "正月初一" }, { "2024-12-30", "冬月三十" },
				{ "2024-12-31", "腊月初一" }, { "2025-01-01", "腊月初二" }, { "2023-03-21", "二月三十" },
				{ "2023-03-22", "闰二月初一" }, { "2023-04-20", "三月初一" }, { "2025-07-25", "闰六月初一" },
				{ "2025-08-13", "闰六月二十" }, { "2025-08-23", "七月初一" } };
		for (String[] k : known) {
			String[] ymd = k[0].split("-");
			// GregorianCalendar months start at 0, hence the minus one: 2024-02-09 gives month 1.
			Calendar c = new GregorianCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
			// The date string is the failure message, so a failure names the pair that broke.
			assertEquals(k[0], k[1], new Lunar(c).toString());
		}
	}
}
