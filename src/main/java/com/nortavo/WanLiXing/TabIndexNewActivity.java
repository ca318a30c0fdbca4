/*
 * Grid home screen whose tiles each carry an IndexInfo tag holding a category id and name. One
 * click listener reads the tag. Id 1 opens the waterfall screen, and any other id opens
 * TypeActivity with the id and name as extras, so the screen behind a tile is chosen by its id
 * alone.
 */
package com.nortavo.WanLiXing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nortavo.WanLiXing.dataInterface.IndexImageFilpperInterface;
import com.nortavo.tools.LogUntil;
import com.solraria.WatefallActivity;

public class TabIndexNewActivity extends Activity {

	
	View myLayout;
	View jingquLayout;
	View weixiuLayout;
	View zucheLayout;
	View shoppingLayout;
	View luxianLayout;
	View jiudianLayout;
	View canyinLayout;
	View jiayouLayout;
	View gaosuluLayout;
	View picView;
	View baoxianLayout;


	Handler handler = new Handler();

	IndexImageFilpperInterface indexImageFilpperInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_yuan);
		findView();

	}

	/**
	 * These ids are the category numbers passed on to TypeActivity. Only 1 is handled separately,
	 * so the favourites tile also goes to TypeActivity, with id -1.
	 */
	private void findView() {

		jingquLayout = findViewById(R.id.button_jingqu);
		jingquLayout.setOnClickListener(onClickListener);
		jingquLayout.setTag(new IndexInfo(2, "景区"));

		weixiuLayout = findViewById(R.id.button_weixiu);
		weixiuLayout.setOnClickListener(onClickListener);
		weixiuLayout.setTag(new IndexInfo(32, "维修"));
		
		canyinLayout = findViewById(R.id.button_canyin);
		canyinLayout.setOnClickListener(onClickListener);
		canyinLayout.setTag(new IndexInfo(16, "餐饮"));

		jiudianLayout = findViewById(R.id.button_jiudian);
		jiudianLayout.setOnClickListener(onClickListener);
		jiudianLayout.setTag(new IndexInfo(3, "酒店"));

		myLayout = findViewById(R.id.button_shouchang);
		myLayout.setOnClickListener(onClickListener);
		myLayout.setTag(new IndexInfo(-1, "我的收藏"));

		picView = findViewById(R.id.button_meitu);
		picView.setOnClickListener(onClickListener);
		// Id 1 routes to the waterfall screen, so the name on this tag is never sent.
		picView.setTag(new IndexInfo(1, "我的收藏"));
		

		shoppingLayout = findViewById(R.id.button_shopping);
		shoppingLayout.setOnClickListener(onClickListener);
		shoppingLayout.setTag(new IndexInfo(22, "购物"));
		
		zucheLayout = findViewById(R.id.button_zuche);
		zucheLayout.setOnClickListener(onClickListener);
		zucheLayout.setTag(new IndexInfo(23, "租车"));

		luxianLayout = findViewById(R.id.button_xianlu);
		luxianLayout.setOnClickListener(onClickListener);
		luxianLayout.setTag(new IndexInfo(37, "路线"));

		gaosuluLayout = findViewById(R.id.button_gaosulu);
		gaosuluLayout.setOnClickListener(onClickListener);
		gaosuluLayout.setTag(new IndexInfo(28, "高速路"));

		baoxianLayout = findViewById(R.id.button_baoxian);
		baoxianLayout.setOnClickListener(onClickListener);
		baoxianLayout.setTag(new IndexInfo(31, "保险"));
		
		jiayouLayout = findViewById(R.id.button_jiayou);
		jiayouLayout.setOnClickListener(onClickListener);
		jiayouLayout.setTag(new IndexInfo(30, "加油"));
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
 
		@Override
		public void onClick(View v) {
			LogUntil.LogE("onClickListener", "---------------------");
			Intent intent = new Intent();
			// Every view wired to this listener must carry an IndexInfo tag; a view without a tag
			// gives null here and getId throws.
			IndexInfo indexInfo = (IndexInfo) v.getTag();
			switch (indexInfo.getId()) {
			case 1:
				intent.setClass(getApplicationContext(), WatefallActivity.class);
				break;
			default:
				intent.setClass(getApplicationContext(), TypeActivity.class);
				// TypeActivity receives the category as int extra "id" and string extra "name".
				intent.putExtra("id", indexInfo.getId());
				intent.putExtra("name", indexInfo.getName());
				break;
			}

			startActivity(intent);

		}
	};

	/**
	 * Category id and label stored in a tile's tag and read back on click.
	 */
	public class IndexInfo {

		int id;
		String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public IndexInfo(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

}
