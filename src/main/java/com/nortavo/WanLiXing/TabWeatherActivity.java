/*
 * Three-page weather forecast pager for today, tomorrow and the day after. onCreate() builds the
 * pages from the device calendar, with date, weekday and lunar date, then starts a
 * weatherServiceThread that downloads and parses the forecast through WeatherService off the main
 * thread. The thread either hands the three-day list to updateWeather(), which fills the pages on
 * the UI thread, or posts a failure toast. A city picked on another screen comes back through
 * onActivityResult(), which replaces the weatherServiceThread field and starts a new fetch.
 */
package com.nortavo.WanLiXing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.nortavo.WanLiXing.adapter.InfoViewPageAdapter;
import com.nortavo.WanLiXing.data.WeatherService;
import com.nortavo.WanLiXing.view.WeatherForecastPageView;
import com.nortavo.tools.DateUntil;
import com.nortavo.tools.LogUntil;
import com.nortavo.utils.Lunar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TabWeatherActivity extends Activity {

	ViewPager viewPager;
	/**
	 * Request code that onActivityResult() matches to treat a returned result as a city pick.
	 */
	public static final int MAIN_TO_PICK_WEATHER_CITY = 0x68;
	WeatherForecastPageView todayWeather;
	WeatherForecastPageView tomorrowWeather;
	WeatherForecastPageView afterTomorrowWeather;
	/**
	 * Holds the page views in pager order: today, tomorrow, the day after.
	 */
	List<View> weatherList = new ArrayList<View>();
	Handler mHandler = new Handler();
	
	private Thread weatherServiceThread;// 后台天气数据采集线程
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_weather);
		viewPager = (ViewPager) findViewById(R.id.viewPage_weatherActivity);
		addWeatherView();
		// addWeatherView() runs first so the three page objects exist before the fetch can post an
		// update. The thread is stored in the field before start() so updateWeather() recognises
		// it as the current fetch.
		weatherServiceThread = new weatherServiceThread("101230101");
		weatherServiceThread.start();
	}

	/* 采集、子线程 */
	class weatherServiceThread extends Thread{
		/**
		 * City id sent to WeatherService for this fetch.
		 */
		String cityId;
		
		public weatherServiceThread(String cityId) {
			this.cityId = cityId;
		}
		
		public void run() {
			WeatherService weatherService = new WeatherService(getApplicationContext());
			// The list starts empty, so a parse exception leaves its size at 0 and the failure
			// toast is shown instead of an update.
			List<WeatherService.Weather> threeDayWeatherList = new ArrayList<WeatherService.Weather>();

			String strJson = weatherService.getJSONWeatherDataByCityId(cityId);
			
			try {
				threeDayWeatherList = weatherService.parseJSONWeatherData(strJson);
			} catch (Exception e) {
				e.printStackTrace();

			}
			
			if (threeDayWeatherList.size()!=0) {
				updateWeather(threeDayWeatherList);
			}else {
				// The toast is posted through mHandler because run() executes on this worker
				// thread, not the UI thread.
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(TabWeatherActivity.this, "获取天气失败，请检查您的网络连接!", Toast.LENGTH_LONG).show();
					}
				});
			}
		}	
	}

	private void addWeatherView() {

		// Only tomorrow and the day after go through this pattern, which zero-pads month and day.
		// Today's string is joined by hand, so a single-digit month or day stays one digit there.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		Lunar nowLunar;
		
		Calendar calendar = new GregorianCalendar();
		nowLunar = new Lunar(calendar);
		int year = calendar.get(Calendar.YEAR);
		// The +1 is needed because Calendar months start at 0 (January gives 0 + 1 = 1).
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		String todayDate = year + "-" + month + "-" + day;
		String todayInWeek = DateUntil.getStringDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
		// Each add moves the shared calendar one day forward, rolling over month and year ends, so
		// each day's weekday and Lunar are taken before the next add.
		calendar.add(Calendar.DATE, 1);
		Lunar tomorrowLunar = new Lunar(calendar);
		String tomorrowDate = df.format(calendar.getTime());
		String tomorrowInWeek = DateUntil.getStringDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
		
		calendar.add(Calendar.DATE, 1);
		Lunar afterTomorrowLunar = new Lunar(calendar);
		String afterTomorrowInWeek = DateUntil.getStringDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
		String afterTomorrowDate = df.format(calendar.getTime());
		// Same city id as the first fetch started in onCreate().
		String cityID = "101230101";
		
		todayWeather = new WeatherForecastPageView(this, this, cityID, todayDate, todayInWeek, "今天",nowLunar);
		tomorrowWeather = new WeatherForecastPageView(this, this, cityID,tomorrowDate, tomorrowInWeek,"明天", tomorrowLunar);
		afterTomorrowWeather = new WeatherForecastPageView(this, this, cityID,afterTomorrowDate, afterTomorrowInWeek,"后天",afterTomorrowLunar);

		weatherList.add(todayWeather.getWeatherForecastPageView());
		weatherList.add(tomorrowWeather.getWeatherForecastPageView());
		weatherList.add(afterTomorrowWeather.getWeatherForecastPageView());
		viewPager.setAdapter(new InfoViewPageAdapter(weatherList));
	}

	private void updateWeather(final List<WeatherService.Weather> threeDayWeatherList) {
		// mHandler was created with this activity on the main thread, so the page updates run on
		// the UI thread. Called on the fetch thread, which is compared there with the latest pick's.
		final Thread fetchThread = Thread.currentThread();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// A fetch for an earlier pick that ends late leaves the pages to the latest one.
				if (fetchThread != weatherServiceThread) {
					return;
				}
				// Entries are applied by position: index 0 to today, 1 to tomorrow, 2 to the day
				// after.
				todayWeather.setWeatherPageView(threeDayWeatherList.get(0));
				tomorrowWeather.setWeatherPageView(threeDayWeatherList.get(1));
				afterTomorrowWeather.setWeatherPageView(threeDayWeatherList.get(2));

			}
		});

	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		String cityIdString;
		// Cancelled results are ignored, so the pages keep the current city.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case MAIN_TO_PICK_WEATHER_CITY:
				LogUntil.LogE("onActivityResult", "weahther---");
				cityIdString = data.getStringExtra("cityId");
				if (data.hasExtra("cityName")) {
					data.getStringExtra("cityName");
				}
				// Each pick starts a new thread. A thread that is still running is not stopped,
				// but only the latest thread's update fills the pages.
				weatherServiceThread = new weatherServiceThread(cityIdString);
				weatherServiceThread.start();
				
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Same quit prompt as the settings tab: the back key is consumed, and confirming finishes
		// this activity and ends the process with System.exit(0).
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(TabWeatherActivity.this).setTitle("提示").setMessage("是否退出程序")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {// 设置确定按钮
							TabWeatherActivity.this.finish();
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
}
