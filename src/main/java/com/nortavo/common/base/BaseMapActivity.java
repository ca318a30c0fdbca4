/*
 * Shows a Baidu map, keeps the user's location layer updated, and places markers, popups and red
 * polylines on it. onCreate wires the map, the marker click listener and a location client that
 * asks for a fix every 1000 ms. Each successful fix goes through MyLocationListenner, which
 * updates the map and the static AppConfig fields, recentres the map while isFirstLoc is set, and
 * calls isNeedDaoHand while isNeedDaoHang is set. Marker icons come from getMarkerIcon, which
 * records them in tempMarkers so clearOverlay and onDestroy can recycle them. Clicking a marker
 * opens a popup chosen by typeMark and forwards popup clicks to onInfoWindowClickListener, which
 * is empty here.
 */
package com.nortavo.common.base;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.nortavo.WanLiXing.bean.AfinalFactory;
import com.nortavo.tools.LogUntil;
import com.nortavo.WanLiXing.R;
import com.nortavo.android.entity.BasicMessageEntity;
import com.nortavo.android.until.AppConfig;
import com.nortavo.android.until.LocationUntil;
import com.nortavo.android.view.BasicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseMapActivity
 */
public class BaseMapActivity extends BasicActivity {
	// 定位按钮，点击移动到我的位置
	public Button locationButton;

	/**
	 * Null until onCreate; onPause, onResume and onDestroy call it without a null check, so they
	 * rely on onCreate having run.
	 */
	public MapView mMapView = null;

	public BaiduMap mBaiduMap;

	public InfoWindow mInfoWindow;
	/**
	 * Every icon made by getMarkerIcon is kept here, one entry per marker added, and recycled when
	 * clearOverlay removes the markers (which empties the list) or in onDestroy.
	 */
	ArrayList<BitmapDescriptor> tempMarkers = new ArrayList<BitmapDescriptor>();
	public LocationClient mLocClient;

	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * While true, the next successful fix animates the map to it and clears the flag; toMyLocal
	 * sets it again.
	 */
	public boolean isFirstLoc = true;

	/**
	 * While true, every successful fix calls isNeedDaoHand, which is empty here.
	 */
	public boolean isNeedDaoHang = false;

	/**
	 * Picks the popup in getViewByType: 2 gives the diary view with a logo, any other value gives
	 * the navigation view.
	 */
	public int typeMark = 1;

	@Override
	public int getContentView() {

		return R.layout.activity_map;
	}

	@Override
	public void onCreate() {

		findBreakButton();

		locationButton = (Button) findViewById(R.id.button_MapBaseActivity_loc);
		locationButton.setOnClickListener(localClickListener);

		mMapView = (MapView) findViewById(R.id.mapView_baseActivity);
		mBaiduMap = mMapView.getMap();

		// 设置地图放大等级
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.00f);
		mBaiduMap.setMapStatus(msu);

		// 设置标注的监听回调
		mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
		// Turns on the location layer that setMyLocationData in the listener draws into.
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 1000 ms scan span makes the client deliver fixes repeatedly, so onReceiveLocation runs
		// about once a second rather than once.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// NORMAL mode draws the location icon without moving the map; true shows direction and
		// null keeps the default icon.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfigeration(
				MyLocationConfigeration.LocationMode.NORMAL, true, null));
	}

	/**
	 * 添加地图覆盖物
	 * 
	 * @param list
	 */
	public void addbasicMessageListOverlay(List<BasicMessageEntity> list) {

		// Each entity becomes one marker. The map is recentred on every marker, so after the loop
		// it shows the last one; an empty list leaves the map unchanged.
		for (BasicMessageEntity basicMessageEntity : list) {
			LatLng llA = new LatLng(basicMessageEntity.getLatitude(),
					basicMessageEntity.getLongitude());
			OverlayOptions ooA = new MarkerOptions().position(llA)
					.icon(getMarkerIcon(basicMessageEntity.getRes())).zIndex(18);
			Marker mMarker = (Marker) mBaiduMap.addOverlay(ooA);
			mMarker.setTitle(basicMessageEntity.getTitleString());
			
			// A non-null entity bundle gets the "logo" key written into it; getViewByType reads
			// that key back when typeMark is 2.
			Bundle bundle=basicMessageEntity.getBundle();
			if (bundle==null) {
				bundle=new Bundle();
			}
			bundle.putString("logo", basicMessageEntity.logoString);
			mMarker.setExtraInfo(bundle);

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
			mBaiduMap.setMapStatus(u);
			
		}
	}

	/**
	 * 添加一个覆盖物
	 * 
	 * @param la
	 *            纬度
	 * @param lo
	 *            经度
	 */
	public void addOverlayItem(double la, double lo, int res) {
		// The title is fixed and no extra bundle is set, so a diary popup for this marker gets an
		// empty logo string.
		LatLng llA = new LatLng(la, lo);
		OverlayOptions ooA = new MarkerOptions().position(llA)
				.icon(getMarkerIcon(res)).zIndex(18);
		Marker mMarker = (Marker) mBaiduMap.addOverlay(ooA);
		mMarker.setTitle("位置");

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
		mBaiduMap.setMapStatus(u);
	}

	/**
	 * 获取标注图标，并记录以便销毁时回收
	 * 
	 * @return
	 */
	private BitmapDescriptor getMarkerIcon(int res) {
		// A new descriptor is made on every call, even for the same res, so three markers with one
		// icon give three entries.
		BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(res);
		
		tempMarkers.add(bdA);
		return bdA;
	}

	BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(final Marker marker) {

			View view = getViewByType(marker);

			
			LatLng ll = marker.getPosition();

			// The marker's point is moved 47 screen pixels up and mapped back to coordinates so
			// the popup sits above the icon: a marker at screen (300, 500) anchors the popup at
			// (300, 453).
			Point p = mBaiduMap.getProjection().toScreenLocation(ll);
			p.y -= 47;// 调整 Y 偏移量
			LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

			// InfoWindow点击回调
			InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
				public void onInfoWindowClick() {
					// Hands the clicked marker, captured as final, to the popup click hook.
					onInfoWindowClickListener(marker);
				}
			};
			// 创建InfoWindow
			mInfoWindow = new InfoWindow(view, llInfo, listener);
			mBaiduMap.showInfoWindow(mInfoWindow);
			// Returning true tells the map the click was handled.
			return true;
		}
	};

	private View getViewByType(Marker marker) {
		//显示不同的视图
		LogUntil.LogE(TAG, "点击了   typeMark="+typeMark);
		View view = null;
		if (typeMark ==2) {
			Bundle bundle=marker.getExtraInfo();
			String logoString="";
			// With no bundle or no "logo" key the image loader receives an empty string.
			if (bundle!=null&&bundle.containsKey("logo")) {
				logoString=bundle.getString("logo");
			}
			view = getDiaryMessageView(marker.getTitle(),logoString);
		} else {
			view = getNavigationTabView(marker.getTitle());
		}
		return view;
	}

	/**
	 * 生成导航
	 * 
	 * @return
	 */
	private View getNavigationTabView(String title) {
		// Inflated with no parent because the view is handed to an InfoWindow, not attached to a
		// layout.
		View view = LayoutInflater.from(this).inflate(
				R.layout.view_navigation_pop_map, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.textView_popMap_info);
		titleTextView.setText(title);
		return view;
	}

	/**
	 * 生成日记信息弹窗视图
	 * 
	 * @return
	 */
	private View getDiaryMessageView(String title,String logoString) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.view_diary_pop_map, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.textView_popMap_info);
		ImageView logoImageView=(ImageView) view
				.findViewById(R.id.ImageView_popMap_logo);
		

		LogUntil.LogE(TAG, "图片地址  "+logoString);
		AfinalFactory.getFinalBitmap(this).display(logoImageView, logoString);
		titleTextView.setText(title);
		return view;
	}

	/**
	 * 点击了视图
	 */
	public void onInfoWindowClickListener(Marker marker) {
	}

	/**
	 * 移动到我的位置
	 */
	public void toMyLocal() {
		if (mLocClient != null) {
			// Asks the client for a fix now instead of waiting for the next 1000 ms scan; the
			// reset isFirstLoc below makes that fix recentre the map.
			mLocClient.requestLocation();
		}
		LogUntil.LogE(TAG, " 手动移动至我的位置");
		isFirstLoc = true;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfigeration(
				MyLocationConfigeration.LocationMode.NORMAL, true, null));
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Failed fixes are dropped entirely: neither the map nor AppConfig changes.
			if (location != null && mMapView != null
					&& LocationUntil.isLocationSuccess(location.getLocType())) {
				// Direction is the constant 100, not a value from the fix.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();

				// The last good position is kept in static AppConfig fields, readable outside this
				// activity.
				AppConfig.latitude = location.getLatitude();
				AppConfig.longitude = location.getLongitude();

				AppConfig.locationResult = location.getLocType();
				AppConfig.locationSuccess = true;

				mBaiduMap.setMyLocationData(locData);
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
				if (isNeedDaoHang) {
					isNeedDaoHand();
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases every icon still held; the list itself is left as is because the activity is
		// ending.
		for (int i = 0; i < tempMarkers.size(); i++) {
			tempMarkers.get(i).recycle();
		}
		LogUntil.LogE(TAG, "------------------onDestroy----------------");
		// Stops the periodic fixes before the map view is destroyed.
		if (mLocClient != null)
			mLocClient.stop();
		mMapView.onDestroy();
		super.onDestroy();

	}

	/**
	 * 清除覆盖物
	 */
	public void clearOverlay() {
		// Removes every overlay on the map, markers and polylines alike.
		mBaiduMap.clear();
		// The cleared markers' icons are not shown again; new markers get new ones.
		for (int i = 0; i < tempMarkers.size(); i++) {
			tempMarkers.get(i).recycle();
		}
		// Emptying the list keeps onDestroy from recycling these icons a second time.
		tempMarkers.clear();
	}

	/**
	 * 处理导航
	 */
	public void isNeedDaoHand(){
		
	}
	View.OnClickListener localClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			toMyLocal();
		}
	};
	
	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        
	    }

	    @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	        super.onRestoreInstanceState(savedInstanceState);
	    }
	    
	    /**
	     * 通过经纬度画一条线
	     * @param latLng1
	     * @param latLng2
	     */
	    public void drawLineByLatLng(LatLng latLng1,LatLng latLng2){
	    	// Two points give a single straight segment between them.
	    	List<LatLng> points = new ArrayList<LatLng>();
	    	points.add(latLng1);
	    	points.add(latLng2);
	    	// The colour is ARGB: alpha 0xAA (170 of 255) over pure red. Each call adds a new
	    	// line, and earlier lines stay until clearOverlay.
	    	OverlayOptions ooPolyline = new PolylineOptions().width(10)
	    	    .color(0xAAFF0000).points(points);
	    	mBaiduMap.addOverlay(ooPolyline);
	    	mMapView.refreshDrawableState();

	    }
	    /**
	     * 画线，根据地址列表
	     * @param points
	     */
	    public void drawLineByPointList(List<LatLng> points){
	    	// Points are joined in list order with the same width and colour as drawLineByLatLng.
	    	OverlayOptions ooPolyline = new PolylineOptions().width(10)
	    	    .color(0xAAFF0000).points(points);
	    	mBaiduMap.addOverlay(ooPolyline);
	    	mMapView.refreshDrawableState();

	    }
}
