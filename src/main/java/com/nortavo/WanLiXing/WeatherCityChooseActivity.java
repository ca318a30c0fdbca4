/*
 * Lets the user pick a city for the weather screen and returns it as an activity result. The
 * province list comes from R.array.provinces. Tapping a row reads the entry at the same index in
 * R.array.nation_province_id, an array of "cityId=cityName" strings, so both arrays must keep the
 * same order. A province with one city returns at once with only "cityId"; otherwise a dialog
 * lists city names and the chosen one returns "cityId" and "cityName". The back button finishes
 * without a result.
 */
package com.nortavo.WanLiXing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * 选择城市界面，用于对应天气API的城市选择
 */
public class WeatherCityChooseActivity extends ListActivity {

	Button breakButton;
	/**
	 * Kept in a field so the city click handler can dismiss it before finishing.
	 */
	Dialog dialog = null; // 选择城市的对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_city_choose_activity);
		breakTopBarClick();
		
		/*
		 * 首先，在这里取出省份列表
		 */
		String[] provinces = getResources()
				.getStringArray(R.array.provinces);
		ArrayAdapter<String> provincesAdapter=new ArrayAdapter<String>(
				this, R.layout.city_item, provinces);
		WeatherCityChooseActivity.this.setListAdapter(provincesAdapter);
		
		// 为list添加事件,主要是弹出城市列表，用于选择城市
		WeatherCityChooseActivity.this.getListView().
			setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// 获取当前项对应的省份的城市列表，并弹出选择对话框
					// 每个省份的"城市Id=城市名"列表放在array.xml 的 nation_province_id数组里面 
					TypedArray ta = WeatherCityChooseActivity.this.getResources().obtainTypedArray(R.array.nation_province_id); 
					
					// The text is copied out before recycle, so the TypedArray can be released
					// right away.
					CharSequence []cities= ta.getTextArray(position); //取出"城市Id=城市名"列表
					ta.recycle();
					
					if (cities.length == 1) { //该省份只有一个城市，直接传回结果
						// E.g. "12=Xyz" splits into {"12", "Xyz"}; only the id is returned, with
						// no cityName extra.
						String []key_value= cities[0].toString().split("=");
						// 设置结束返回值
						WeatherCityChooseActivity.this.setResult(RESULT_OK, 
								new Intent().putExtra("cityId", key_value[0])); //返回城市Id
						
						// 关闭界面
						WeatherCityChooseActivity.this.finish();
					}
					else {
						// 重新设置城市列表，用于输出
						AlertDialog.Builder builder = new AlertDialog.Builder(
								WeatherCityChooseActivity.this);
						
						builder.setTitle("请选择城市");
						
						ListView cityListView = new ListView(
								WeatherCityChooseActivity.this.
									getApplicationContext());
						
						/*
						 * 拆分cities[]
						 */
						String[] city=new String[cities.length];
						// Display names keep what follows the first "="; an entry without "="
						// gives indexOf -1 and is shown in full.
						for(int i=0;i<cities.length;i++){
							String key_value=cities[i].toString();
							city[i]=key_value.substring(key_value.indexOf("=")+1);
						}
						
						ArrayAdapter<String> cityAdapter=new ArrayAdapter<String>(
								WeatherCityChooseActivity.this, R.layout.city_item, city);
						
						cityListView.setAdapter(cityAdapter);
						cityListView.setCacheColorHint(Color.TRANSPARENT);
						cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

								// position indexes cities directly because city was built from it
								// in the same order; e.g. "12=Xyz" yields cityId "12" and cityName
								// "Xyz".
								String key_value = cities[position].toString();
								// 截取到城市名和城市Id
								String cityName = key_value;
								String cityId = cityName.substring(0, key_value.indexOf("="));
								cityName = cityName.substring(cityName.indexOf("=")+1);
								
								// 设置结束返回值,同时把城市名传入
								WeatherCityChooseActivity.this.setResult(RESULT_OK, 
										new Intent().putExtra("cityId", cityId)
													.putExtra("cityName", cityName)); //返回城市Id
								
								// 关闭对话框
								if (WeatherCityChooseActivity.this.dialog != null && 
										WeatherCityChooseActivity.this.dialog.isShowing()) {
									WeatherCityChooseActivity.this.dialog.dismiss();
								}
								WeatherCityChooseActivity.this.finish();
							}
						});
						builder.setView(cityListView).create();
						
						// This dialog, not the one from the earlier create(), is the one shown and
						// stored for dismissal.
						dialog=builder.create();
						dialog.show();
					}
					
				}
			});
	}
	
	
	/**
	 * Finishes without setResult, so the caller receives RESULT_CANCELED.
	 */
	View.OnClickListener breakClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			WeatherCityChooseActivity.this.finish();
		}
	};
	
	public void breakTopBarClick(){
		breakButton=(Button)findViewById(R.id.Btnreturn);
		breakButton.setOnClickListener(breakClickListener);
	}
}
