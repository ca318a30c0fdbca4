/*
 * Map screen that searches around the device's stored position for one of five categories and
 * shows the results as markers. Each category button carries an AroundAction tag naming the server
 * action, the page to call and a marker drawable. A tap stores that drawable in resource and sends
 * the request with this activity as callback. onPostExecute clears the map, turns each returned
 * item into a BasicMessageEntity with that drawable, and hands the list to the parent's overlay
 * method. Back asks whether to quit.
 */
package com.nortavo.WanLiXing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.library.android.core.util.Usual;
import com.nortavo.WanLiXing.bean.Contact;
import com.nortavo.android.data.CommonListTask;
import com.nortavo.android.entity.BasicMessageEntity;
import com.nortavo.android.entity.DetailMessageEntitiy;
import com.nortavo.android.entity.ListResultEntity;
import com.nortavo.android.until.AppConfig;
import com.nortavo.android.until.AppStatic;

import java.util.ArrayList;
import java.util.List;

public class TabMapActivity extends NavigateMapActivity {

	@Override
	public int getContentView() {
		return R.layout.layout_map;
	}

	Button changeButton;
	Button searchButton;

	Button jingquButton;
	Button jiudianButton;
	Button jiayouButton;
	Button weixiuButton;
	Button zucheButton;

	RelativeLayout topRelativeLayout;
	LinearLayout searchLayout;
	EditText searchMapTextView;

	Contact contact;

	/**
	 * Marker drawable of the most recently tapped category. It is read when a response arrives, so
	 * each reply is drawn with the icon of whichever category was tapped last.
	 */
	int resource;
	TextView topTitleTextView;

	HorizontalScrollView horizontalScrollView;

	@Override
	public void onCreate() {
		super.onCreate();
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView_mapActivity);
		searchLayout = (LinearLayout) findViewById(R.id.linearLayout_map_search);
		changeButton = (Button) findViewById(R.id.button_map_change);
		// The change button, the search button and the title share the category listener but carry
		// no AroundAction tag, so the listener ignores their taps.
		changeButton.setOnClickListener(onClickListener);
		searchButton = (Button) findViewById(R.id.button_map_serach);
		searchButton.setOnClickListener(onClickListener);
		topRelativeLayout = (RelativeLayout) findViewById(R.id.layout_mapTop);
		topTitleTextView = (TextView) findViewById(R.id.textview_mapTopBar);
		topTitleTextView.setOnClickListener(onClickListener);
		searchMapTextView = (EditText) findViewById(R.id.search_map);
		
		jingquButton = (Button) findViewById(R.id.ImageButton_map_jingqu);
		jiudianButton = (Button) findViewById(R.id.ImageButton_map_jiudian);
		jiayouButton = (Button) findViewById(R.id.ImageButton_map_jiayou);
		weixiuButton = (Button) findViewById(R.id.ImageButton_map_weixiu);
		zucheButton = (Button) findViewById(R.id.ImageButton_map_zuche);
		
		jingquButton.setOnClickListener(onClickListener);
		jiudianButton.setOnClickListener(onClickListener);
		jiayouButton.setOnClickListener(onClickListener);
		weixiuButton.setOnClickListener(onClickListener);
		zucheButton.setOnClickListener(onClickListener);
		
		// Each tag pairs a server action with the page that serves it and the marker icon for its
		// results. Adding a category takes one more button and one more tag.
		jingquButton.setTag(new AroundAction("getPictureList", "picture.aspx", R.drawable.ic_map_sighteeing_reply));
		jiudianButton.setTag(new AroundAction("getHotelList", "Hotel.aspx", R.drawable.ic_near_hotel));
		jiayouButton.setTag(new AroundAction("getRefuelingList", "Refueling.aspx", R.drawable.ic_near_jiayou));
		weixiuButton.setTag(new AroundAction("getRescueList", "Rescue.aspx", R.drawable.ic_near_weixiu));
		zucheButton.setTag(new AroundAction("getHertzList", "Hertz.aspx", R.drawable.ic_near_traffic));
		

		getIntent().getExtras();

		topTitleTextView.setText("我的周边");
		
		toMyLocal();

	}
	
	private void getTask(String action, String urlString) {
		// Without a location fix there are no coordinates to send, so the tap only shows a toast
		// and no request is made.
		if (!AppConfig.locationSuccess) {
			ToastShow("未定位到我的位置，请稍后", false);
			return;
		}
		CommonListTask commonListTask = new CommonListTask(this);
		commonListTask.setTaskCallBack(this);
		commonListTask.addGetParameter("action", action);
		// Always asks for page 1 within distance 10 of the stored coordinates, which are sent as
		// String.valueOf of the doubles.
		commonListTask.addGetParameter("pageIndex", String.valueOf(1));
		commonListTask.addGetParameter("distance", String.valueOf(10));
		commonListTask.addGetParameter("lat", String.valueOf(AppConfig.latitude));
		commonListTask.addGetParameter("lng", String.valueOf(AppConfig.longitude));
		commonListTask.execute(urlString);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AroundAction aroundAction = (AroundAction) v.getTag();
			// views without an AroundAction tag have nothing to search
			if (aroundAction == null) {
				return;
			}
			resource = aroundAction.resource;
			getTask(aroundAction.actionString, aroundAction.urlString);
		}
	};

	public class AroundAction {

		private String actionString;
		private String urlString;
		private int resource;

		public AroundAction(String actionString, String urlString, int resource) {
			this.actionString = actionString;
			this.urlString = urlString;
			this.resource = resource;
		}
	}

	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute(result);
		String resultString = result.toString();
		// An empty reply leaves the current markers in place. Any other reply clears them first,
		// even if parsing then fails and no new markers are added.
		if (Usual.f_isNullOrEmpty(resultString)) {
			ToastShow("结果为空", false);
			return;
		}
		clearOverlay();
		ListResultEntity listResultEntity = (ListResultEntity) AppStatic
				.getObjectByJson(result.toString(), ListResultEntity.class);
		if (listResultEntity != null && listResultEntity.isSuccess()) {

			List<BasicMessageEntity> list = new ArrayList<BasicMessageEntity>();
			// Each item becomes a marker: intro as content, topic as title, latitude and longitude
			// strings parsed by Usual.f_getDouble, and the full item in a Bundle under
			// "DetailMessage".
			for (DetailMessageEntitiy detailMessageEntitiy : listResultEntity.data) {
				BasicMessageEntity basicMessageEntity = new BasicMessageEntity();
				basicMessageEntity
						.setContentString(detailMessageEntitiy.intro);
				basicMessageEntity.setRes(resource);
				basicMessageEntity.setLatitude(Usual
						.f_getDouble(detailMessageEntitiy.latitude));
				basicMessageEntity.setLongitude(Usual
						.f_getDouble(detailMessageEntitiy.longitude));
				basicMessageEntity.setTitleString(detailMessageEntitiy.topic);
				Bundle bundle = new Bundle();
				bundle.putSerializable("DetailMessage", detailMessageEntitiy);
				basicMessageEntity.setBundle(bundle);
				// Type 2 here and typeMark 1 below are set the same way for every category; only
				// the drawable differs between them.
				basicMessageEntity.setType(2);
				list.add(basicMessageEntity);
			}
			typeMark = 1;
			addbasicMessageListOverlay(list);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up and returns true so the screen stays open under the dialog.
		// The button labelled confirm finishes the activity and ends the process with System.exit,
		// and the other button only closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(this).setTitle("提示").setMessage("是否退出程序")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							TabMapActivity.this.finish();
							System.exit(0);
							dialog.dismiss();
						}
					}).setPositiveButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

}
