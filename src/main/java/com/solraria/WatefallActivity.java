/*
 * Shows images in three columns, fetched page by page from a data interface, with each image
 * placed in the column that is currently shortest. onCreate gets the loader, builds the column
 * layouts and then requests page 1. getData turns beans into items and records their URLs, and
 * AddItem2Container creates and sizes the cells. mHandler case 1 attaches a cell, updates the
 * per-column height bookkeeping and starts its image load. Scroll callbacks move a per-column
 * window of 1-based cell indices (screenTop to screenBottom), recycling cells that leave it and
 * reloading cells when scrolling stops or the view returns to the top.
 */
package com.solraria;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.nortavo.WanLiXing.PublicActivity;
import com.nortavo.WanLiXing.R;
import com.nortavo.WanLiXing.bean.AfinalFactory;
import com.nortavo.WanLiXing.data.InterfaceInit;
import com.nortavo.WanLiXing.dataInterface.GetWaterFallImageInterface;
import com.solraria.bean.WatefallBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import uk.co.senab.photoview.sample.ViewPagerActivity;

public class WatefallActivity extends PublicActivity {

	/**
	 * Sets the size of every per-column array and the number of column layouts that initView
	 * creates.
	 */
	private static final int COLUMN_COUNT = 3;
	// 瀑布流的列数字
	private int mColumnWidth = 0;
	// 瀑布流的列宽度
	private int mScrollHeight = 0;
	// 瀑布流屏幕可视高度
	private int mPicCount = 0;
	// 瀑布流上总的图片个数
	private int mWaterFallRequestCount = 1;
	// 滚动请求队列
	private HashMap<Integer, Integer>[] cellTotalHeight = null;
	// 瀑布流每行小图片的数量
	private int[] lineCellCount;
	// 瀑布流在屏幕顶部临界的图片
	private int[] screenTop;
	// 瀑布流在屏幕底部临界的图片
	private int[] screenBottom;
	// 瀑布流每渲染好的一张图片后改变一下列的总高度，使每项总是添加到较短的列中
	private int[] mColumnHeight;
	// 计算瀑布流每列当前的高度
	private int scroll_height;

	private LazyScrollView mScrollView;
	private LinearLayout mContainer;
	private static final int PADDING = 6;

	private FinalBitmap mFinalBitmap;

	/**
	 * Assigned in onCreate before initData, because getData calls it on every page request.
	 */
	GetWaterFallImageInterface getWaterFallImageInterface;
	
	/**
	 * Holds one URL per cell in creation order, so a cell's mCount is its index in this list.
	 */
	ArrayList<String> imageList = new ArrayList<String>(); 
	
	/**
	 * Only the FinalBitmap from AfinalFactory is kept; every cell and mHandler case 1 use it to
	 * display images.
	 */
	private void initFinalBitmap() {
		// 自定义配置
		String cacheDir = null;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.getExternalStorageState())) {
			if (android.os.Environment.getExternalStorageDirectory().canWrite()) {
				cacheDir = android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath();
			}
		} else if (android.os.Environment.getDownloadCacheDirectory()
				.canWrite()) {
			cacheDir = android.os.Environment
					.getDownloadCacheDirectory().getAbsolutePath();
		} else {
			cacheDir = android.os.Environment.getDataDirectory()
					.getAbsolutePath() + "/data/com.cyou.mrd.pengyou";
		}
		mFinalBitmap = AfinalFactory.getFinalBitmap(this);
	}

	public static String CACHE_PATH = Environment.getExternalStorageDirectory()
			.getPath() + "/test/imgcache/";

	/**
	 * 初始化自定义的scrollview，并为此scrollview做一个滚动的监听
	 */
	private void initView() {
		mContainer = (LinearLayout) findViewById(R.id.like_ll);
		mScrollView = (LazyScrollView) findViewById(R.id.like_sv);
		// The custom scroll view reports three events: reaching the bottom, each scroll step and a
		// stop.
		mScrollView.setScrollListener(new LazyScrollView.ScrollListener() {
			@Override
			public void scrollToBottom() {
				// The page counter advances only when a page returns data, so an empty page is
				// asked for again on the next bottom hit.
				getData(mWaterFallRequestCount);
			}

			@Override
			public void onAutoLoad(int l, int t, int oldl, int oldt) {
				scroll_height = mScrollView
						.getMeasuredHeight();

				// Scrolling down: for each column, move the visible window down by at most one
				// cell per callback.
				if (t > oldt) {
					for (int k = 0; k < COLUMN_COUNT; k++) {
						LinearLayout column = (LinearLayout) mContainer
								.getChildAt(k);
						// When the scroll top t passes the cumulative bottom of cell screenTop,
						// that cell is above view; child screenTop-2 (cell screenTop-1) is
						// recycled. Example: screenTop 3 and t beyond cell 3's bottom recycles
						// child 1, then screenTop becomes 4.
						if ((screenTop[k] < cellTotalHeight[k]
								.size() + 1)
								&& (t > cellTotalHeight[k]
										.get(screenTop[k]))) {
							if (screenTop[k] - 2 > 0) {
								View view = column
										.getChildAt(screenTop[k] - 2);
								WaterFallCell cell = (WaterFallCell) view
										.findViewById(R.id.water_fall_item_cell);
								cell.recycle();
							}
							screenTop[k]++;
						}
						// The bottom index advances while the screen's lower edge (t + display
						// height) is past the cumulative height of cell screenBottom and the
						// column has more cells.
						if ((screenBottom[k] != 0)
								&& (t + mScrollHeight > cellTotalHeight[k]
								.get(screenBottom[k]))
								&& ((screenBottom[k] + 1) <= lineCellCount[k])) {
							screenBottom[k]++;
						}
					}
				} else {
					// Scrolling up uses the scroll view's measured height rather than the display
					// height for the lower edge.
					for (int k = 0; k < COLUMN_COUNT; k++) {
						LinearLayout column = (LinearLayout) mContainer
								.getChildAt(k);
						if ((screenTop[k] > 1)
								&& (cellTotalHeight[k]
										.get(screenTop[k] - 1) > t)) {
							screenTop[k]--;
						}
						// If the cell before screenBottom already ends below the visible bottom,
						// cell screenBottom (child screenBottom-1) is out of view, so it is
						// recycled and the index steps back.
						if ((screenBottom[k] != 0)
								&& (cellTotalHeight[k]
										.get(screenBottom[k] - 1) > scroll_height
										+ t)) {
							View view = column
									.getChildAt(screenBottom[k] - 1);
							WaterFallCell cell = (WaterFallCell) view
									.findViewById(R.id.water_fall_item_cell);
							cell.recycle();
							screenBottom[k]--;
						}

					}
				}
				// At the very top, up to the first 10 children of each column are reloaded;
				// getChildAt gives null past the last child, which the null check skips.
				if (t == 0) {
					for (int k = 0; k < COLUMN_COUNT; k++) {
						LinearLayout column = (LinearLayout) mContainer
								.getChildAt(k);
						for (int i = 0; i < 10; i++) {
							LinearLayout rl = (LinearLayout) column
									.getChildAt(i);
							if (rl != null) {
								WaterFallCell cell = (WaterFallCell) rl
										.findViewById(R.id.water_fall_item_cell);
								cell.reload();
							}
						}
					}
				}
			}

			@Override
			public void stopScroll(int nowY) {
				// Reloading is deferred to mHandler case 2; arg1 is set but case 2 does not read
				// it.
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.arg1 = nowY;
				mHandler.sendMessage(msg);
			}
		});

		Display display = this.getWindowManager().getDefaultDisplay();

		// Example: a 1080-pixel-wide display gives 360-pixel columns, which is also the width
		// given to every item and cell.
		mColumnWidth = display.getWidth() / COLUMN_COUNT;
		mScrollHeight = display.getHeight();
		for (int i = 0; i < COLUMN_COUNT; i++) {
			LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
					mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first and last columns get PADDING on all four sides, while the middle column
			// gets it only at top and bottom.
			if (i == 0) {
				ll.setPadding(PADDING, PADDING, PADDING, PADDING);
			} else if (i == (COLUMN_COUNT - 1)) {
				ll.setPadding(PADDING, PADDING, PADDING, PADDING);
			} else {
				ll.setPadding(0, PADDING, 0, PADDING);
			}
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setLayoutParams(llParam);
			mContainer.addView(ll);
		}
	}

	/**
	 * 初始化数据，第一次开始请求
	 */
	private void initData() {
		// Must run after initView, because getData uses mColumnWidth and mScrollView.
		cellTotalHeight = new HashMap[COLUMN_COUNT];
		lineCellCount = new int[COLUMN_COUNT];
		screenTop = new int[COLUMN_COUNT];
		screenBottom = new int[COLUMN_COUNT];
		mColumnHeight = new int[COLUMN_COUNT];
		for (int i = 0; i < mColumnHeight.length; i++) {
			mColumnHeight[i] = 0;
		}
		for (int i = 0; i < COLUMN_COUNT; i++) {
			lineCellCount[i] = 0;
			cellTotalHeight[i] = new HashMap<Integer, Integer>();
		}
		getData(mWaterFallRequestCount);
	}

	/**
	 * 负责添加一个瀑布流的子项，并为每一个子项设置了高度和位置
	 * 
	 * @param list
	 */
	private void AddItem2Container(List<WaterFallItem> list) {
		// Cells are configured and resized here but not added to any column; mHandler case 1
		// attaches each cell's content view.
		LayoutInflater inflater = LayoutInflater.from(this);
		for (WaterFallItem item : list) {
			final View contentView = inflater.inflate(R.layout.water_fall_item,
					null);
			WaterFallCell cell = (WaterFallCell) contentView
					.findViewById(R.id.water_fall_item_cell);
			cell.setmFinalBitmap(mFinalBitmap);
			cell.setmColumnWidth(mColumnWidth);
			cell.setmItem(item);
			// Passed before the increment, so the first cell gets 0, which matches its position in
			// imageList.
			cell.setmCount(mPicCount);
			cell.setmContentView(contentView);
			cell.setmHandler(mHandler);
			cell.startResize();
			cell.setOnClickListener(vClickListener);
			mPicCount++;
		}
	}

	/**
	 * 瀑布流小格子的一个点击时间
	 */
	private View.OnClickListener vClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens the pager with the full URL list, starting at the tapped cell's index.
			WaterFallCell cell = (WaterFallCell) view;
			final int position = cell.getmCount();
			
			Intent intent = new Intent (getApplicationContext(), ViewPagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("imageNum", position);//获取图片的索引
			bundle.putStringArrayList("imageList", imageList);
			intent.putExtras(bundle);
			startActivity(intent );
		}
	};

	/**
	 * 负责每当ScrollView滚动到底部时，就加载新的图片
	 * 
	 * @param requestCount
	 */
	private void getData(int requestCount) {
		List<WaterFallItem> list = new ArrayList<WaterFallItem>();
		// Requests 20 beans for page requestCount; each item takes the column width and the height
		// reported by its bean.
		List<WatefallBean> listBean = getWaterFallImageInterface.getWaterFallImageList(getApplicationContext(), 20, requestCount);
		for(WatefallBean watefallBean : listBean) {
			WaterFallItem item = new WaterFallItem();
			item.img = watefallBean.getUrlString();
			item.imgheight = watefallBean.getHeight();
			item.imgwidth = mColumnWidth;
			list.add(item);
			imageList.add(item.img);
		}

		// completeLoad and the page increment happen only for a non-empty page.
		if (listBean.size() != 0) {
			AddItem2Container(list);
			mWaterFallRequestCount++;
			mScrollView.completeLoad();
		}
	}

	/**
	 * 获取到列的总高度中的具体一列的高度
	 * 
	 * @return 返回小瀑布流容器中的具体一个
	 */
	private int getMinHeightLL() {
		// Ties keep the lower index. For example, heights {300, 200, 200} return 1, and all-zero
		// heights return 0.
		int m = 0;
		for (int i = 0; i < mColumnHeight.length; i++) {
			if (mColumnHeight[i] < mColumnHeight[m]) {
				m = i;
			}
		}
		return m;
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 添加一个子项，并设定各项位置
			case 1:
				if (msg.obj != null) {
					WaterFallCell cell = (WaterFallCell) msg.obj;
					// 找到最短的一列的序号
					int minColumn = getMinHeightLL();
					cell.setmColumn(minColumn);
					LinearLayout ll = (LinearLayout) mContainer
							.getChildAt(minColumn);
					// After attaching, the column height grows by the cell height plus two cell
					// paddings; with padding 4, a 200-pixel cell in an empty column gives 208.
					// lineCellCount counts the cell, and cellTotalHeight stores 208 under its
					// 1-based position. While a column still fits the display height, screenTop
					// stays at 1, and the first cell past that height sets screenBottom.
					ll.addView(cell.getmContentView());
					// 以下是将此模块加入之后，重新调整mColumnHeight和screenTop
					// 、screenBottom、
					// lineCellCount、cellTotalHeight
					// 这几个全局变量
					cell.setmID(ll.getChildCount());
					// 模块要加入之前最短的一列的容器子项 的高度 + 模块本身的高度 +
					// 一份此模块设定的padding大小
					// 其实就相当于是布置一个新的模块在当前列的情况下最大的高度
					// 所以此时的值要设置成最并加入模块后的总高度
					mColumnHeight[minColumn] += (cell.getmHeight()
							+ getResources().getDimensionPixelSize(
									R.dimen.waterfall_cell_padding) + getResources()
									.getDimensionPixelSize(
											R.dimen.waterfall_cell_padding));
					// 模块加入到最短的一列中，这列的排列模块数目 + 1个
					lineCellCount[minColumn]++;
					// 如果布置了此模块后的总高度小于设定好的ScrollView可视高度
					if (mColumnHeight[minColumn] <= mScrollHeight) {
						// 此时还不需要把某个瀑布流模块从内存中删除
						screenTop[minColumn] = 1;
					} else {
						// 如屏幕底部相关记录为0
						if (screenBottom[minColumn] == 0) {
							// 将ScrollView底部记录位置设为第几个模块
							screenBottom[minColumn] = lineCellCount[minColumn];
						}

					}
					// 将已经加入的模块的总高度保存起来
					cellTotalHeight[minColumn].put(lineCellCount[minColumn],
							mColumnHeight[minColumn]);

					// The image load starts only after the cell is in its column and has been
					// recorded.
					mFinalBitmap.display(cell, cell.getmItem().img);
				}
				break;
			// 在scrollview停止滑动的时候，找出滑动的停止位置已经以上
			// screenBottom范围的所有模块，
			// 重新启动
			case 2:
				for (int i = 0; i < COLUMN_COUNT; i++) {
					LinearLayout column = (LinearLayout) mContainer
							.getChildAt(i);
					// Reloads children screenTop-2 through screenBottom-1, that is, cells
					// screenTop-1 through screenBottom. Example: screenTop 3 and screenBottom 6
					// reload children 1 to 5; the k-1 check skips the negative index when
					// screenTop is 1.
					for (int k = screenTop[i] - 1; k < screenBottom[i] + 1; k++) {
						if (k - 1 >= 0) {
							WaterFallCell cell = (WaterFallCell) column
									.getChildAt(k - 1).findViewById(
											R.id.water_fall_item_cell);
							cell.reload();
						}
					}
				}
				break;
			}
		}
	};

	@Override
	public int getContentView() {
		// This layout supplies the like_ll container and the like_sv scroll view that initView
		// looks up.
		return R.layout.activity_waterfall;
	}

	/**
	 * The order matters: the interface and the column layouts must exist before initData requests
	 * the first page.
	 */
	@Override
	public void onCreate() {
		
		// 初始化
		getWaterFallImageInterface = (GetWaterFallImageInterface) InterfaceInit.getInterfaceImpl(GetWaterFallImageInterface.class);
		initFinalBitmap();
		initView();
		initData();
		
	
		breakTopBarClick();

	}

}
