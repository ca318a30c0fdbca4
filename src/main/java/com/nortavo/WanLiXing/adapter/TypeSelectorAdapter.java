/*
 * Lists strings as selector rows. It uses the same list_item_map_poi layout and the same tag-held
 * TextView as the map place adapter, but sets its own text colour.
 */
package com.nortavo.WanLiXing.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortavo.WanLiXing.R;

import java.util.List;

public class TypeSelectorAdapter extends BaseAdapter {
	Activity activity;
	List<String> poi;

	public TypeSelectorAdapter(Activity activity, List<String> poi) {
		super();
		this.activity = activity;
		this.poi = poi;
	}

	@Override
	public int getCount() {
		return poi.size();
	}

	@Override
	public Object getItem(int position) {
		return poi.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_map_poi, null);
			textView = (TextView) convertView.findViewById(R.id.tv_poi_name);
		} else {
			// Recycled rows carry their TextView as the plain tag, which is set at the end of
			// every bind below.
			textView = (TextView) convertView.getTag();
		}
		// The colour is set on every bind, not only on inflate, and it overrides whatever colour
		// the shared layout declares.
		textView.setTextColor(activity.getResources().getColor(R.color.textCouponShonTitle));
		textView.setText(poi.get(position));
		convertView.setTag(textView);
		return convertView;
	}

}
