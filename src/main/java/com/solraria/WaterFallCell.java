package com.solraria;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * 瀑布流的一个图片格子（water_fall_item中的water_fall_item_cell）
 */
public class WaterFallCell extends ImageView {

	private FinalBitmap mFinalBitmap;
	private WaterFallItem mItem;
	private View mContentView;
	private Handler mHandler;
	private int mColumnWidth;
	/**
	 * 在imageList中的索引
	 */
	private int mCount;
	private int mColumn;
	/**
	 * 在列中的行号，从1开始
	 */
	private int mID;
	private int mHeight;

	public WaterFallCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按列宽缩放出格子高度，再把自己交给activity的handler（消息1）加入最短的一列并加载图片
	 */
	public void startResize() {
		mHeight = mItem.imgheight * mColumnWidth / mItem.imgwidth;
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = mHeight;
		setLayoutParams(lp);
		mHandler.sendMessage(mHandler.obtainMessage(1, this));
	}

	/**
	 * 移出屏幕时释放图片
	 */
	public void recycle() {
		setImageDrawable(null);
	}

	/**
	 * 回到屏幕时，已释放的图片重新加载
	 */
	public void reload() {
		if (getDrawable() == null) {
			mFinalBitmap.display(this, mItem.img);
		}
	}

	public void setmFinalBitmap(FinalBitmap mFinalBitmap) {
		this.mFinalBitmap = mFinalBitmap;
	}

	public WaterFallItem getmItem() {
		return mItem;
	}

	public void setmItem(WaterFallItem mItem) {
		this.mItem = mItem;
	}

	public View getmContentView() {
		return mContentView;
	}

	public void setmContentView(View mContentView) {
		this.mContentView = mContentView;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public void setmColumnWidth(int mColumnWidth) {
		this.mColumnWidth = mColumnWidth;
	}

	public int getmCount() {
		return mCount;
	}

	public void setmCount(int mCount) {
		this.mCount = mCount;
	}

	public void setmColumn(int mColumn) {
		this.mColumn = mColumn;
	}

	public void setmID(int mID) {
		this.mID = mID;
	}

	public int getmHeight() {
		return mHeight;
	}
}
