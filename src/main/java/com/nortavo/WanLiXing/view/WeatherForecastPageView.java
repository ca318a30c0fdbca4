/*
 * Inflates a weather page layout and keeps references to its child views; that layout is not
 * attached to this View, and getWeatherForecastPageView hands it out. The longer constructor fills
 * the city and date fields, and setWeatherPageView fills the forecast fields from one
 * WeatherService.Weather. Tapping the city area starts WeatherCityChooseActivity for a result,
 * identified by TabWeatherActivity.MAIN_TO_PICK_WEATHER_CITY.
 */
package com.nortavo.WanLiXing.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavo.WanLiXing.R;
import com.nortavo.WanLiXing.TabWeatherActivity;
import com.nortavo.WanLiXing.WeatherCityChooseActivity;
import com.nortavo.WanLiXing.data.WeatherService;
import com.nortavo.utils.Lunar;

public class WeatherForecastPageView extends View {
	// 天气预报页面布局
	private View weatherForecastPageView;
	// 选择目标城市
	private LinearLayout chooseTargetCityLayout;
	// 城市名称显示
	private TextView targetCityText;
	// 今日日期
	private TextView dateOfCalendar;
	// 星期几
	private TextView dayOfWeek;
	// 今天/明天/后天
	private TextView dayRelativeToNow;
	// 洗车建议
	private TextView washingSuggestion;
	// 洗车建议解释
	private TextView washingSuggestionDesc;
	// 农历
	private TextView lunarCalendar;
	// 气温
	private TextView temperature;
	// 天气描述
	private TextView weatherDesc;
	// 风向描述
	private TextView windDesc;
	// 天气图标
	private ImageView weatherIcon;
	// 今天/明天/后天
	private String strDayToNow;

	private Activity mActivity;

	/**
	 * Takes an Activity rather than a plain Context because the city click listener needs
	 * startActivityForResult.
	 */
	public WeatherForecastPageView(Activity context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 找到包含的布局页
		weatherForecastPageView = inflater.inflate(
				R.layout.weather_forecast_page, null);

		chooseTargetCityLayout = (LinearLayout) weatherForecastPageView
				.findViewById(R.id.chooseTargetCity);
		chooseTargetCityLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent chooseWeatherCityIntent = new Intent(context,
						WeatherCityChooseActivity.class);
				// The request code identifies the city choice in the activity's result callback.
				context.startActivityForResult(chooseWeatherCityIntent,
						TabWeatherActivity.MAIN_TO_PICK_WEATHER_CITY);
			}
		});
		targetCityText = (TextView) weatherForecastPageView
				.findViewById(R.id.targetCityText);
		dateOfCalendar = (TextView) weatherForecastPageView
				.findViewById(R.id.dateOfCalendar);
		dayOfWeek = (TextView) weatherForecastPageView
				.findViewById(R.id.dayOfWeek);
		dayRelativeToNow = (TextView) weatherForecastPageView
				.findViewById(R.id.dayRelativeToNow);

		washingSuggestion = (TextView) weatherForecastPageView
				.findViewById(R.id.washingSuggestion);
		washingSuggestionDesc = (TextView) weatherForecastPageView
				.findViewById(R.id.washingSuggestionDesc);

		lunarCalendar = (TextView) weatherForecastPageView
				.findViewById(R.id.lunarCalendar);

		temperature = (TextView) weatherForecastPageView
				.findViewById(R.id.temperature);
		weatherDesc = (TextView) weatherForecastPageView
				.findViewById(R.id.weatherDesc);
		windDesc = (TextView) weatherForecastPageView
				.findViewById(R.id.windDesc);
		weatherIcon = (ImageView) weatherForecastPageView
				.findViewById(R.id.weatherIcon);

	}

	public WeatherForecastPageView(Activity activity, Context context,
			String cityName, String dateOfCalendar, String day, String nearDay,
			Lunar lunar) {
		// Delegating first inflates the layout and looks up the child views, which the lines below
		// write into.
		this(activity, null);
		mActivity = activity;
		// An empty city name shows the "请选择城市" prompt instead of a blank.
		if (cityName.equals("")) {
			cityName = "请选择城市";
		}
		this.targetCityText.setText(cityName);
		this.dateOfCalendar.setText(dateOfCalendar);
		// Saved for setWeatherPageView, which starts the washing description with this word.
		this.strDayToNow = nearDay;
		this.dayOfWeek.setText(day);
		this.dayRelativeToNow.setText(nearDay);
		this.lunarCalendar.setText("农历 " + lunar.toString());

	}

	/**
	 * 返回布局页
	 */
	public View getWeatherForecastPageView() {
		return weatherForecastPageView;
	}

	/**
	 * 填充数据
	 */
	public void setWeatherPageView(WeatherService.Weather weather) {
		this.targetCityText.setText(weather.cityName);
		this.washingSuggestion.setText(weather.suitableForWashingCar + "洗车");
		// Example: strDayToNow "明天", weatherDesc "小雨" and advice "不宜" give "明天小雨,不宜洗车".
		this.washingSuggestionDesc.setText(strDayToNow + weather.weatherDesc
				+ "," + weather.suitableForWashingCar + "洗车");
		this.temperature.setText(weather.temperatureRange);
		this.weatherDesc.setText(weather.weatherDesc);
		this.windDesc.setText(weather.windDesc);
		TypedArray iconList = this.getResources().obtainTypedArray(
				R.array.weatherIcons);
		// iconIndex must be a decimal string within the weatherIcons array; for example "3"
		// selects the fourth drawable, and a non-number throws NumberFormatException.
		Drawable icon = iconList.getDrawable(Integer
				.parseInt(weather.iconIndex));
		// The drawable was already taken out, so recycling here is safe, but iconList must not be
		// read after this line.
		iconList.recycle();
		this.weatherIcon.setImageDrawable(icon);
	}

}
