/*
 * Two-column picker: the left list shows first-level classes, and the right list shows the sorts
 * of the class tapped on the left. Tapping a right row reports both choices to the registered
 * ConditionListViewInterface. getSourceData first fills the left list from the condition JSON
 * cached in WanLiXingDB for the given nsort, then requests Condition.aspx; a successful reply is
 * written back to the cache and rebuilds the left list. The click listeners share data, data1,
 * webClass and webSort, and the right list gets no adapter until a left row is tapped.
 */
package com.nortavo.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.library.android.adapter.BaseCustomAdapter;
import com.common.library.android.core.util.Usual;
import com.common.library.android.thread.TaskCallBack;
import com.nortavo.WanLiXing.R;
import com.nortavo.WanLiXing.data.WanLiXingDB;
import com.nortavo.android.data.CommonListTask;
import com.nortavo.android.entity.ConditionEntity;
import com.nortavo.android.entity.WebClass;
import com.nortavo.android.entity.WebSort;
import com.nortavo.android.until.AppStatic;

import java.util.ArrayList;

public class ConditionListView extends LinearLayout {
	BasicActivity basicActivity;
	BaseCustomAdapter<WebClass> adapter1;
	BaseCustomAdapter<WebSort> adapter2;
	ListView listView1, listView2;
	String nsort;
	ArrayList<WebClass> data;// 一级pingdao
	ArrayList<WebSort> data1;// 二级
	WebClass webClass;
	WebSort webSort;
	WanLiXingDB wanLiXingDB;
	ConditionListViewInterface conditionListViewInterface;

	public ConditionListView(BasicActivity basicActivity) {
		super(basicActivity);
		this.basicActivity = basicActivity;
		viewInit();
	}

	private void viewInit() {
		wanLiXingDB = new WanLiXingDB(basicActivity);
		addView(LayoutInflater.from(getContext()).inflate(
				R.layout.view_condition_list, null));
		listView1 = (ListView) findViewById(R.id.listView_condition_1);
		listView1.setOnItemClickListener(onItemList1ClickListener);
		listView2 = (ListView) findViewById(R.id.listView_condition_2);
		listView2.setOnItemClickListener(onItemList2ClickListener);
	}

	AdapterView.OnItemClickListener onItemList1ClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View view,
				int position, long index) {
			// Remembers the tapped class for the callback and builds the right list with an extra
			// leading entry, id "0", ahead of that class's sorts; for example, 3 sorts give 4
			// rows, with row 0 being the added one.
			webClass = data.get(position);
			ArrayList<WebSort> list = data.get(position).nsortArray;
			ArrayList<WebSort> data = new ArrayList<WebSort>();
			data.add(new WebSort("0", "不限"));
			data.addAll(list);
			// Kept in data1 so that right-list taps index the same list the right adapter shows.
			data1 = data;
			// Highlighting matches position against each visible child's adapter position.
			setOnClickItem(listView1, position);
			setListView2Source(data);
		}
	};
	AdapterView.OnItemClickListener onItemList2ClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View view,
				int position, long index) {
			// webClass is the class last tapped on the left; the callback receives it together
			// with this sort.
			webSort = data1.get(position);
			setOnClickItem(listView2, position);
			if (null != conditionListViewInterface) {
				conditionListViewInterface.onItemCondition(
						ConditionListView.this, webClass, webSort);
			}
		}
	};

	public void getSourceData(String nsort) {
		this.nsort = nsort;
		// The cache and the network are consulted only while the left list is empty; later calls
		// just store nsort and refresh the existing adapter.
		if (null == data || data.size() == 0) {
			// The cached JSON is shown at once, and the request's reply may replace it when it
			// arrives.
			String resultString = wanLiXingDB.getCondition(nsort);
			stringToObject(resultString, false);
			getTask();
		}
		if (null != adapter1) {
			adapter1.notifyDataSetChanged();
		}
	}

	private void getTask() {
		CommonListTask commonListTask = new CommonListTask(basicActivity);
		commonListTask.addGetParameter("action", "getConditionList");
		commonListTask.addGetParameter("nsort", nsort);
		commonListTask.setTaskCallBack(taskCallBack);
		commonListTask.execute("Condition.aspx");
	}

	/**
	 * Replaces the left list with a fresh list that starts with an entry of id "0" ahead of the
	 * server's classes, so left position 0 is never a server class.
	 */
	private void setSource(ArrayList<WebClass> data1) {
		data = new ArrayList<WebClass>();
		data.add(new WebClass("0", "全部"));
		data.addAll(data1);
		adapter1 = new BaseCustomAdapter<WebClass>(data, basicActivity) {

			@Override
			public int getContentView() {
				return R.layout.view_condition_list_item;
			}

			@Override
			public View initView(View convertView, int position) {
				TextView textView = (TextView) convertView
						.findViewById(R.id.textView_conditionListItem);
				textView.setText(data.get(position).c_name);
				return convertView;
			}
		};
		listView1.setAdapter(adapter1);
	}

	/**
	 * Each call installs a new adapter over the given list, which the anonymous adapter reads
	 * through the final parameter.
	 */
	private void setListView2Source(final ArrayList<WebSort> data) {
		listView2.setAdapter(new BaseCustomAdapter<WebSort>(data, getContext()) {

			@Override
			public int getContentView() {
				return R.layout.view_condition_list_item;
			}

			@Override
			public View initView(View convertView, int position) {
				TextView textView = (TextView) convertView
						.findViewById(R.id.textView_conditionListItem);
				textView.setText(data.get(position).s_name);
				return convertView;
			}
		});
	}

	/**
	 * Gives the visible child that shows position the selected colour and the other visible
	 * children the normal colour; for example, with first visible position 5, child 2 is
	 * highlighted for position 7.
	 */
	private void setOnClickItem(ListView listView, int position) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			View view = listView.getChildAt(i);
			// Child i shows the row at adapter position first visible + i.
			if (position != listView.getFirstVisiblePosition() + i) {
				view.setBackgroundResource(R.color.condition_listItem_nonmal);
			} else {
				view.setBackgroundResource(R.color.condition_listItem_parser);
			}
		}
	}

	TaskCallBack taskCallBack = new TaskCallBack() {

		@Override
		public void onProgressUpdate(Object... values) {

		}

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onPostExecute(Object result) {
			// The network reply goes through the same parsing as the cached copy.
			stringToObject(result, true);
		}
	};

	private void stringToObject(Object result, boolean isNew) {
		// A null or unparseable result throws inside the try and is ignored, leaving the current
		// lists unchanged; an empty string, or an entity that is not successful, is skipped in the
		// same way.
		try {
			String resultString = result.toString();
			if (!Usual.f_isNullOrEmpty(resultString)) {
				ConditionEntity conditionEntity = (ConditionEntity) AppStatic
						.getObjectByJson(result.toString(),
								ConditionEntity.class);
				if (null != conditionEntity && conditionEntity.isSuccess()) {
					// Only a successful entity is cached under nsort, so a later call on an empty
					// list can show it without waiting for the network.
					wanLiXingDB.InsertCondition(nsort, resultString);
					setSource(conditionEntity.data);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setConditionListViewInterface(
			ConditionListViewInterface conditionListViewInterface) {
		this.conditionListViewInterface = conditionListViewInterface;
	}
}
