/*
 * Feeds a fixed array of place-name strings to a list view, one TextView row per array element,
 * with the row count and each item taken straight from the array.
 */
package com.nortavo.WanLiXing.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortavo.WanLiXing.R;

public class MapPoiAdapter extends BaseAdapter {
	Activity activity;
	String poi[];

	public MapPoiAdapter(Activity activity, String[] poi) {
		super();
		this.activity = activity;
		this.poi = poi;
	}

	@Override
	public int getCount() {
		return poi.length;
	}

	@Override
	public Object getItem(int position) {
		return poi[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates list_item_map_poi only when no recycled row is offered. After each bind it stores
	 * the row's TextView as the view's tag, so the next reuse reads it back from getTag instead of
	 * searching the layout again.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_map_poi, null);
			textView = (TextView) convertView.findViewById(R.id.tv_poi_name);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(poi[position]);
		convertView.setTag(textView);
		return convertView;
	}

}
