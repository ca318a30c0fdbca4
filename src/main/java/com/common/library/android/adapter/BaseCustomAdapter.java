package com.common.library.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list: a new row is inflated from getContentView(), and every row is filled
 * by initView.
 */
public abstract class BaseCustomAdapter<T> extends BaseAdapter {

	private List<T> list;
	private Context context;

	public BaseCustomAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public abstract int getContentView();

	public abstract View initView(View convertView, int position);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					getContentView(), parent, false);
		}
		return initView(convertView, position);
	}
}
