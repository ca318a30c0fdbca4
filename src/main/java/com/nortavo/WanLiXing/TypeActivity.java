/*
 * Abstract filtered list screen built on BaseListActivity. Two radio buttons, theme and area, each
 * open a lazily created ConditionListView inside conditionLayout. The theme panel loads with
 * getNsort() and the area panel with the fixed "Travel-Scenery" key. Picking a condition stores
 * its class and sort ids in the theme or area fields, closes the panel and calls onRefresh();
 * getBasicAsyncTask() builds the list request from action, page number, nsort and whichever ids
 * are set. Tapping a row opens TypeInfoActivity with that item, and actionString and nsort come
 * only through public setters.
 */
package com.nortavo.WanLiXing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.library.android.thread.BasicAsyncTask;
import com.nortavo.WanLiXing.data.InterfaceInit;
import com.nortavo.WanLiXing.dataInterface.GetTypeInterface;
import com.nortavo.android.data.CommonListTask;
import com.nortavo.android.entity.WebClass;
import com.nortavo.android.entity.WebSort;
import com.nortavo.android.view.ConditionListView;
import com.nortavo.android.view.ConditionListViewInterface;
import com.nortavo.common.base.BaseListActivity;

public abstract class TypeActivity extends BaseListActivity implements ConditionListViewInterface {

	GetTypeInterface getTypeInterface;
	RadioGroup radioGroup;
	RadioButton radio_theme;
	RadioButton radio_area;
	Button searchButton;
	Handler handler = new Handler();
	int id;
	String actionString;
	String c_id;
	String s_id;
	String area_c_id;
	String area_s_id;
	String nsort;
	String nameString;
	ConditionListView themeConditionView,areaConditionView;
	
	 View.OnClickListener onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onclickRadio(v.getId());
			}
		};
		
		private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onclickRadio(checkedId);
			}
		};
		
	/**
	 * Each panel is created once and kept, so switching between radio buttons reuses it;
	 * changeCondition() still reloads its data on every click.
	 */
	private void onclickRadio(int id){
		switch (id) {
		case R.id.radio_theme:
			if (themeConditionView == null) {
				themeConditionView = new ConditionListView(this);
				themeConditionView.setConditionListViewInterface(this);
			}
			changeCondition(themeConditionView,getNsort());
			break;
		case R.id.radio_area:
			if (areaConditionView ==null) {
				areaConditionView = new ConditionListView(this);
				areaConditionView.setConditionListViewInterface(this);
			}
			changeCondition(areaConditionView,"Travel-Scenery");
			break;
		default:
			break;
		}
	}

	/**
	 * Only one panel shows at a time: any current child of conditionLayout is removed before the
	 * chosen one is added and told to load data for nsort.
	 */
	private void changeCondition(ConditionListView conditionListView,String nsort){
		if (conditionLayout.getChildCount() > 0) {
			conditionLayout.removeAllViews();
		}
		conditionLayout.addView(conditionListView);
		conditionListView.getSourceData(nsort);
		conditionListView.requestFocus();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		searchButton = (Button) findViewById(R.id.button_map_serach);
		
		// The GetTypeInterface implementation is looked up by its interface class through
		// InterfaceInit and bound to this activity as context.
		getTypeInterface = (GetTypeInterface) InterfaceInit.getInterfaceImpl(GetTypeInterface.class);
		getTypeInterface.setContext(this);

		radioGroup = (RadioGroup) findViewById(R.id.radiogroup_type_selector);
		radio_area = (RadioButton) findViewById(R.id.radio_area);
		radio_theme = (RadioButton) findViewById(R.id.radio_theme);
		radio_theme.setOnClickListener(onClickListener);
		radio_area.setOnClickListener(onClickListener);
	}

	@Override
	public int getContentView() {

		return R.layout.activity_type;
	}

	@Override
	public BasicAsyncTask getBasicAsyncTask() {

		// Filters whose id is null or "0" are left out of the request. For example, with c_id "0"
		// and s_id "12", only s_id=12 is added alongside action, pageIndex and nsort.
		CommonListTask commonListTask = new CommonListTask(this);
		commonListTask.addGetParameter("action", getActionString());
		commonListTask.addGetParameter("pageIndex", String.valueOf(pageInfo.getPageNum()));
		commonListTask.addGetParameter("nsort", getNsort());
		if (isParameter(c_id)) {
			commonListTask.addGetParameter("c_id", c_id);
		}
		if (isParameter(s_id)) {
			commonListTask.addGetParameter("s_id", s_id);
		}
		if (isParameter(area_c_id)) {
			commonListTask.addGetParameter("area_c_id", area_c_id);
		}
		if (isParameter(area_s_id)) {
			commonListTask.addGetParameter("area_s_id", area_s_id);
		}
		
		return commonListTask;
	}
	private boolean isParameter(String par){
		
		return par != null && !par.equals("0");
	}

	public String getNsort() {
		return nsort;
	}

	public void setNsort(String nsort) {
		this.nsort = nsort;
	}

	@Override
	public void onListItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		Intent intent = new Intent(TypeActivity.this, TypeInfoActivity.class);
		Bundle bundle = new Bundle();
		// The extra is the list item at the clicked position, stored as Serializable under the key
		// "extra".
		bundle.putSerializable("extra", list.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public int getListItemView() {
		return R.layout.list_item_type;
	}
	
	public String getActionString() {
		return actionString;
	}

	public void setActionString(String actionString) {
		this.actionString = actionString;
	}

	@Override
	public void onItemCondition(View view,WebClass webClass,WebSort webSort) {
		conditionLayout.removeAllViews();
		// The source view is compared by identity: only areaConditionView writes the area ids, and
		// any other view, including the theme panel, writes the theme ids. This lets a theme
		// filter and an area filter apply together.
		if (view == areaConditionView) {
			area_c_id = webClass.c_id;
			area_s_id = webSort.s_id;
		}else {
			c_id = webClass.c_id;
			s_id = webSort.s_id;
		}
		onRefresh();
	}

	}
