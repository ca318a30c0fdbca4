package com.nortavo.WanLiXing;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RadioGroup;
import android.widget.TabHost;

/**
 * 启动页：四个标签页，由底部的单选按钮切换
 */
public class MainActivity extends TabActivity {

	/**
	 * 屏幕宽高（像素），列表行按此设置图片大小
	 */
	public static int width;
	public static int height;

	TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		setContentView(R.layout.activity_main);

		tabHost = getTabHost();
		addTab("index", TabIndexActivity.class);
		addTab("map", TabMapActivity.class);
		addTab("weather", TabWeatherActivity.class);
		addTab("set", TabSetActivity.class);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_index:
					tabHost.setCurrentTabByTag("index");
					break;
				case R.id.radio_map:
					tabHost.setCurrentTabByTag("map");
					break;
				case R.id.radio_weather:
					tabHost.setCurrentTabByTag("weather");
					break;
				case R.id.radio_set:
					tabHost.setCurrentTabByTag("set");
					break;
				}
			}
		});
	}

	private void addTab(String tag, Class<?> cls) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, cls)));
	}
}
