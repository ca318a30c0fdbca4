/*
 * Fetches a city's forecast text with one HTTP GET and pulls named quoted values out of it by
 * plain string search rather than a JSON parser, building one Weather record per day for three
 * days. getJSONWeatherDataByCityId returns null on any failure, so the caller must check before
 * passing the text to parseJSONWeatherData. Day one's car-washing advice is read from the data;
 * days two and three get theirs from keyword checks on that day's weather description. Each day's
 * icon index comes from the even-numbered image key, falling back to the odd-numbered one when the
 * value is "99".
 */
package com.nortavo.WanLiXing.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Fetches a city's three-day forecast as raw text and splits it into three Weather entries. The
 * context is not used: the caller shows the failure toast on the main thread.
 */
public class WeatherService {

	private Context context;

	public WeatherService(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 根据城市ID取得json格式的天气数据
	 */
	public String getJSONWeatherDataByCityId(String cityId) {

		// 取得URL地址
		String path = "http://m.weather.com.cn/atad/" + cityId + ".html";
		// 取得json数据; null when the request throws or the status is not 200.
		return getWebContent(path);
	}

	/**
	 * 访问取得网页内容，失败时返回null
	 */
	private String getWebContent(String url) {

		String strJson = null;

		// 构建取得执行句柄
		HttpGet httpRequest = new HttpGet(url);

		// Connection setup may take up to 10000 ms and any single wait for data up to 5000 ms;
		// exceeding either makes execute throw, which the catch below turns into null.
		HttpParams httpPara = new BasicHttpParams();// 设置超时时间
		HttpConnectionParams.setConnectionTimeout(httpPara, 10000);
		HttpConnectionParams.setSoTimeout(httpPara, 5000);

		// A new client is built per call and shut down in the finally block, so no connection
		// state is kept between requests.
		HttpClient httpClient = new DefaultHttpClient(httpPara);

		// 请求HttpGet对象
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Only status 200 yields a body. Any other status falls through to return null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// The whole body is read into a string here, before the finally block shuts the
				// connection manager down; reading it after shutdown would lose it.
				strJson = EntityUtils.toString(httpResponse.getEntity());
				return strJson;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Reached only for a non-200 status.
		return null;
	}

	/**
	 * 解析天气数据,并提取出城市/温度范围/天气描述/风向/图标序号/洗车建议， 封装到Weather对象，存到list返回。
	 */
	public List<Weather> parseJSONWeatherData(String weatherInfo)
			throws Exception {
		List<Weather> threeDayWeatherList = new ArrayList<Weather>();
		String strCity = getAttrValue(weatherInfo, "city");
		String strTemp1 = getAttrValue(weatherInfo, "temp1");
		String strTemp2 = getAttrValue(weatherInfo, "temp2");
		String strTemp3 = getAttrValue(weatherInfo, "temp3");
		String strWeather1 = getAttrValue(weatherInfo, "weather1");
		String strWeather2 = getAttrValue(weatherInfo, "weather2");
		String strWeather3 = getAttrValue(weatherInfo, "weather3");
		String strWind1 = getAttrValue(weatherInfo, "wind1");
		String strWind2 = getAttrValue(weatherInfo, "wind2");
		String strWind3 = getAttrValue(weatherInfo, "wind3");
		String strIconIndex1 = getAttrValue(weatherInfo, "img2");
		// Example: img2 "99" and img1 "7" gives day one icon index "7"; any other img2 value is
		// used as is.
		if (strIconIndex1.equals("99")) {
			strIconIndex1 = getAttrValue(weatherInfo, "img1");
		}
		String strIconIndex2 = getAttrValue(weatherInfo, "img4");
		if (strIconIndex2.equals("99")) {
			strIconIndex2 = getAttrValue(weatherInfo, "img3");
		}
		String strIconIndex3 = getAttrValue(weatherInfo, "img6");
		if (strIconIndex3.equals("99")) {
			strIconIndex3 = getAttrValue(weatherInfo, "img5");
		}

		// Only day one takes the advice from the data; the later days derive it below.
		String strWashingCarSuggestion1 = getAttrValue(weatherInfo, "index_xc");
		String strWashingCarSuggestion2 = "";
		// Any of rain, snow, fog, sand or dust in the description marks the day unsuitable ("不宜"),
		// otherwise suitable ("适宜"); the view appends "洗车" to this word.
		if (strWeather2.contains("雨") || strWeather2.contains("雪")
				|| strWeather2.contains("雾") || strWeather2.contains("沙")
				|| strWeather2.contains("尘")) {
			strWashingCarSuggestion2 = "不宜";
		} else {
			strWashingCarSuggestion2 = "适宜";
		}
		String strWashingCarSuggestion3 = "";
		if (strWeather3.contains("雨") || strWeather3.contains("雪")
				|| strWeather3.contains("雾") || strWeather3.contains("沙")
				|| strWeather3.contains("尘")) {
			strWashingCarSuggestion3 = "不宜";
		} else {
			strWashingCarSuggestion3 = "适宜";
		}

		Weather weather1 = new Weather(strCity, strWashingCarSuggestion1,
				strTemp1, strWeather1, strWind1, strIconIndex1);
		// List positions 0, 1 and 2 are days one to three in order.
		threeDayWeatherList.add(0, weather1);
		Weather weather2 = new Weather(strCity, strWashingCarSuggestion2,
				strTemp2, strWeather2, strWind2, strIconIndex2);
		threeDayWeatherList.add(1, weather2);
		Weather weather3 = new Weather(strCity, strWashingCarSuggestion3,
				strTemp3, strWeather3, strWind3, strIconIndex3);
		threeDayWeatherList.add(2, weather3);

		return threeDayWeatherList;
	}

	/**
	 * 解析json文件
	 * 
	 * @param content
	 *            -----原始json信息
	 * @param name
	 *            -------要查找的名称，不包括双引号
	 * @return----------值，不包括双引号
	 */
	private String getAttrValue(String content, String name) {

		// Wrapping the name in quotes matches only the whole key, so "temp1" cannot match inside a
		// longer quoted key.
		String str = "\"" + name + "\"";

		int index = content.indexOf(str);

		// 得到属性值的开始索引
		index += str.length();
		// Example: for content "city":"X" and name city, the key ends at 6, the next quote is at
		// 7, so the value starts at 8; the closing quote at 9 gives substring(8, 9) = X. The value
		// must be a quoted string containing no quote characters.
		index = content.indexOf("\"", index) + 1;

		// 得到属性值的结束索引
		int end = content.indexOf("\"", index);

		// If the key or its quotes are absent, indexOf results of -1 feed into substring, which
		// can throw; parseJSONWeatherData passes such exceptions on through its throws clause.
		return content.substring(index, end);

	}

	/**
	 * 数据结构类
	 * 
	 * 包括6个字段 城市名称 洗车建议 温度描述 天气描述 风向描述 图标序号，对应到数组里的资源
	 */
	public final class Weather {

		public String cityName;
		public String suitableForWashingCar;
		public String temperatureRange;
		public String weatherDesc;
		public String windDesc;
		/**
		 * Holds a decimal string that WeatherForecastPageView parses as an index into the
		 * weatherIcons resource array.
		 */
		public String iconIndex;

		/**
		 * Weather is an inner class, so instances are created through a WeatherService instance,
		 * as parseJSONWeatherData does.
		 */
		public Weather(String cityName, String suitableForWashingCar,
				String temperatureRange, String weatherDesc, String windDesc,
				String iconIndex) {
			super();
			this.cityName = cityName;
			this.suitableForWashingCar = suitableForWashingCar;
			this.temperatureRange = temperatureRange;
			this.weatherDesc = weatherDesc;
			this.windDesc = windDesc;
			this.iconIndex = iconIndex;
		}

	}

}
