package com.solraria;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 瀑布流的ScrollView：滚动时回调onAutoLoad，滚到底部时回调scrollToBottom，
 * 停止滚动时回调stopScroll
 */
public class LazyScrollView extends ScrollView {

	/**
	 * 停止滚动的判定时间（毫秒）：这段时间内没有新的滚动即视为停止
	 */
	private static final int STOP_DELAY = 100;

	private ScrollListener scrollListener;
	/**
	 * Set when scrollToBottom is called; cleared by completeLoad or by leaving the bottom, so an
	 * empty page is asked for again on the next arrival at the bottom.
	 */
	private boolean bottomHandled = false;

	private Runnable stopRunnable = new Runnable() {
		@Override
		public void run() {
			scrollListener.stopScroll(getScrollY());
		}
	};

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 一页数据加载完成后调用
	 */
	public void completeLoad() {
		bottomHandled = false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		scrollListener.onAutoLoad(l, t, oldl, oldt);
		removeCallbacks(stopRunnable);
		postDelayed(stopRunnable, STOP_DELAY);
		if (canScrollVertically(1)) {
			bottomHandled = false;
		} else if (!bottomHandled) {
			bottomHandled = true;
			scrollListener.scrollToBottom();
		}
	}

	public interface ScrollListener {
		void scrollToBottom();

		void onAutoLoad(int l, int t, int oldl, int oldt);

		void stopScroll(int nowY);
	}
}
