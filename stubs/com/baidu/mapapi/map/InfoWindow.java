package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's InfoWindow: a view shown at a position; a tap on the view
 * (getView().performClick()) reaches the window's click listener, as a tap on the shown window does.
 */
public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final View view;
	private final LatLng position;

	public InfoWindow(View view, LatLng position, final OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onInfoWindowClick();
			}
		});
	}

	public View getView() {
		return view;
	}

	public LatLng getPosition() {
		return position;
	}
}
