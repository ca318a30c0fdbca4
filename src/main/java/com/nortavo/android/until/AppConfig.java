/*
 * Holds the app's global settings as static fields. These are the local storage folder, server
 * base URLs, the action names and page names that make up request URLs, share platform keys, and
 * mutable process-wide state for the current location and signed-in user. Other classes read them
 * directly. For example, CommonListTask prefixes SERVERURL_HTTP_STRING to its first parameter, and
 * ListCustomEntitiyHolder prefixes SERVERFILE_URL_STRING to a logo path.
 */
package com.nortavo.android.until;

import android.os.Environment;

public class AppConfig {
	/**
	 * Evaluated once when the class loads, as the external storage directory followed by /Travel/.
	 */
	public static final String FILE_STORE_PATH = Environment
			.getExternalStorageDirectory() + "/Travel/";
	
	public static final String APPID = "YOUR_APP_ID";
	public static final String AVAILABLE_APPID = "YOUR_AVAILABLE_APP_ID";
	public static final String PRIVATE_Key = "YOUR_PRIVATE_KEY";
	public static final String AREACODE_STRING = "101230804";
	public static final String CITY_NAME = "福州";
	
	/**
	 * These are mutable, unsynchronized statics shared by the whole process; they stay 0.0 and
	 * null until some code assigns them.
	 */
	public static double latitude;
	public static double longitude;
	public static String address;
	
	public static final String LocationLocus_STRING = "LocationLocus_STRING";

	public static int LocausID = -1;
	public static boolean isSaveLocal = false;
	
	/**
	 * These start as null, so readers must handle the state before any assignment.
	 */
	public static String userIdString ;
	public static String userNameString;
	public static String userTimeString;
	
	public static boolean locationSuccess = false;
	
	public static int locationResult = 0;
	
	/**
	 * These share keys are not final, so any code can reassign them at run time.
	 */
	public static String SHARD_SINA = "SinaWeibo";
	public static String SHARD_QQ = "QQ";
	public static String SHARD_TencentWeibo = "TencentWeibo";
	public static String SHARD_QZONE = "QZone";
	public static String SHARD_Wechar = "Wechar";
	public static String SHARD_shortMessage = "shortMessage";
	public static String SHARD_RenRen = "RenRen";
	
	
	/**
	 * 网络请求
	 */
	public static final String SERVERURL_Weather = "http://open.weather.com.cn/data/?";
	/**
	 * The base ends with a slash, so a page name appends directly: CommonListTask with params[0]
	 * set to SERVERURL_HOTEL requests this base plus Hotel.aspx plus its query string.
	 */
	public static final String SERVERURL_HTTP_STRING = "http://203.0.113.10:81/HTTP/";
	public static final String SERVERURL_STRING = "http://203.0.113.10:81/";
	public static final String SERVERFILE_URL_STRING = "http://203.0.113.10:81/Upload/";

	public static final String SERVERURL_FILE = "http://203.0.113.10:81/Upload/";

	/**
	 * 接口
	 */
	public static final String ACTION = "action";
	public static final String ACTION_Hotel_GETList = "getHotelList";

	public static final String ACTION_Hertz_GETList = "getHertzList";
	public static final String ACTION_Insurance_GETList = "getInsuranceList";
	public static final String ACTION_Rescue_GETList = "getRescueList";
	public static final String ACTION_Refueling_GETList = "getRefuelingList";
	public static final String ACTION_Hotel_GetSuite = "getSuite";
	public static final String ACTION_TICKET_GETList = "getTicket";
	public static final String ACTION_Shopping_GETList = "getShoppingList";
	public static final String ACTION_News_GETList = "getNewsList";
	public static final String ACTION_Dining_GETList = "getDiningList";
	public static final String ACTION_Leisure_GETList = "getLeisureList";
	public static final String ACTION_Driving_GETList = "getDrivingList";
	public static final String ACTION_TraveLine_List = "getTravelLineList";
	public static final String ACTION_Favorable_GETList = "getFavorableList";
	public static final String ACTION_Login = "login";
	public static final String ACTION_PICTURE_GETList = "getPictureList";

	/**
	 * 服务器接口：宾馆类.
	 */
	public static final String SERVERURL_HOTEL = "Hotel.aspx";
	/**
	 * Page names are relative and are joined after SERVERURL_HTTP_STRING in CommonListTask.
	 */
	public static final String SERVERURL_Condition = "Condition.aspx";
	public static final String SERVERURL_HERTZ = "Hertz.aspx";
	public static final String SERVERURL_Insurance = "Insurance.aspx";
	public static final String SERVERURL_Rescue = "Rescue.aspx";
	public static final String SERVERURL_Refueling = "Refueling.aspx";
	public static final String SERVERURL_UploadFile = "UploadFile.aspx";
	public static final String SERVERURL_AppVersion = "AppVersion.aspx";

	public static final String SERVERURL_Feedback = "Feedback.aspx.aspx";
	public static final String SERVERURL_SHOPPING = "Shopping.aspx";
	public static final String SERVERURL_NEWS = "News.aspx";
	public static final String SERVERURL_DINING = "Dining.aspx";
	public static final String SERVERURL_LISURE = "Leisure.aspx";
	public static final String SERVERURL_UserMessage = "userMessage.aspx";
	public static final String SERVERURL_Driving = "Driving.aspx";
	public static final String SERVERURL_DIRAY = "userDiary.aspx";
	public static final String SERVERURL_TravelLine = "TravelLine.aspx";
	public static final String SERVERURL_Favorable = "Favorable.aspx";
	public static final String SERVERURL_PICTURE = "picture.aspx";
}
