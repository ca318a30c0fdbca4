/*
 * Home screen with a banner of remote images and a grid of tiles that open other screens. Each
 * tile carries the Activity class it opens in its tag, while banner images get view id 1 and open
 * the waterfall screen, so one click listener serves both. Banner images come from
 * IndexImageFilpperInterface and flip every four seconds through a Handler callback that reposts
 * itself until onDestroy clears it. Horizontal flings, caught in dispatchTouchEvent before normal
 * delivery, also move the banner, and Back asks whether to quit.
 */
package com.nortavo.WanLiXing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.nortavo.WanLiXing.bean.AfinalFactory;
import com.nortavo.WanLiXing.bean.IndexImage;
import com.nortavo.WanLiXing.data.InterfaceInit;
import com.nortavo.WanLiXing.dataInterface.IndexImageFilpperInterface;
import com.nortavo.tools.AppStaticMetaid;
import com.solraria.WatefallActivity;

import java.util.List;

public class TabIndexActivity extends Activity implements
		GestureDetector.OnGestureListener {

	// 手势扫描类
	GestureDetector myGestureDetector;

	View myLayout;
	View jingquLayout;
	View weixiuLayout;
	View zucheLayout;
	View shoppingLayout;
	View luxianLayout;
	View jiudianLayout;
	View jiayouLayout;
	View youhui;

	Button businessBtn;

	ViewFlipper viewFlipper;

	ScrollView scrollView;
	private Animation in_righttoleft;
	private Animation out_righttoleft;
	private Animation in_lefttoright;
	private Animation out_lefttoright;

	/**
	 * Main-thread handler that runs the banner's timed flips; onDestroy empties it.
	 */
	Handler handler = new Handler();

	IndexImageFilpperInterface indexImageFilpperInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_index_new_1);
		// findView must run before initInterface, because initInterface adds banner images to the
		// flipper that findView looks up.
		findView();
		initInterface();

		in_lefttoright = AnimationUtils.loadAnimation(this,
				R.anim.enter_lefttoright);
		out_lefttoright = AnimationUtils.loadAnimation(this,
				R.anim.out_lefttoright);
		in_righttoleft = AnimationUtils.loadAnimation(this,
				R.anim.enter_righttoleft);
		out_righttoleft = AnimationUtils.loadAnimation(this,
				R.anim.out_righttoleft);

	}

	/**
	 * Each tile gets the shared listener plus its target Activity class as its tag.
	 * onClickListener starts whatever class the tag holds, so a new tile needs both calls.
	 */
	private void findView() {
		businessBtn = (Button) findViewById(R.id.button_indexNew_business);
		businessBtn.setOnClickListener(businessCallOnClickListener);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		viewFlipper = (ViewFlipper) findViewById(R.id.index_viewFlipper);

		jingquLayout = findViewById(R.id.layout_jingqu);
		jingquLayout.setOnClickListener(onClickListener);
		jingquLayout.setTag(JingQuActivity.class);

		weixiuLayout = findViewById(R.id.layout_weixiu);
		weixiuLayout.setOnClickListener(onClickListener);
		weixiuLayout.setTag(JiuYuanActivity.class);

		zucheLayout = findViewById(R.id.layout_zuche);
		zucheLayout.setOnClickListener(onClickListener);
		zucheLayout.setTag(ZuCheActivity.class);

		jiudianLayout = findViewById(R.id.layout_jiudian);
		jiudianLayout.setOnClickListener(onClickListener);
		jiudianLayout.setTag(JiuDianActivity.class);

		shoppingLayout = findViewById(R.id.layout_gouwu);
		shoppingLayout.setOnClickListener(onClickListener);
		shoppingLayout.setTag(BaoXianActivity.class);

		jiayouLayout = findViewById(R.id.layout_jiayou);
		jiayouLayout.setOnClickListener(onClickListener);
		jiayouLayout.setTag(JiaYouActivity.class);

		luxianLayout = findViewById(R.id.layout_xianlu);
		luxianLayout.setOnClickListener(onClickListener);
		luxianLayout.setTag(ZiJiaActivity.class);

		youhui = findViewById(R.id.layout_youhui);
		youhui.setOnClickListener(onClickListener);
		youhui.setTag(YouHuiActivity.class);

	}

	private void initInterface() {
		indexImageFilpperInterface = (IndexImageFilpperInterface) InterfaceInit
				.getInterfaceImpl(IndexImageFilpperInterface.class);

		// Creates one ImageView per returned image, in list order. An empty list leaves the
		// flipper empty while the timer still runs.
		List<IndexImage> indexImages = indexImageFilpperInterface.getIndexImages();

		for (IndexImage indexImage : indexImages) {
			ImageView imageView = new ImageView(this);
			// Id 1 is the marker onClickListener uses to send banner taps to the waterfall screen
			// instead of reading a tag, so layout tiles must not share this id.
			imageView.setId(1);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			AfinalFactory.getFinalBitmap(getApplicationContext()).display(
					imageView, indexImage.getImageUrl());
			imageView.setOnClickListener(onClickListener);
			viewFlipper.addView(imageView);
		}

		// Built during onCreate, so dispatchTouchEvent, which calls it without a null check, has a
		// detector by the time the screen takes touches.
		myGestureDetector = new GestureDetector(this);

		// Starts the cycle; the first flip comes 4000 ms from now.
		flipperNext();

	}

	/**
	 * Posts a flip 4000 ms ahead; each run shows the previous image and reposts itself. The cycle
	 * never stops on its own, so removing the pending callback in onDestroy is what ends it.
	 */
	private void flipperNext() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				viewFlipper.showPrevious();
				flipperNext();
			}
		}, 4 * 1000);
	}

	@Override
	protected void onDestroy() {
		// Ends the banner's self-posting turn with the screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();

			// Banner images share id 1. Every other sender is a tile whose tag must be a Class, or
			// the cast fails.
			switch (v.getId()) {
			case 1:
				intent.setClass(getApplicationContext(), WatefallActivity.class);
				break;

			default:
				// the tag holds the activity class to open
				Class<?> myClass = (Class<?>) v.getTag();
				intent.setClass(getApplicationContext(), myClass);
				break;
			}

			startActivity(intent);

		}
	};

	View.OnClickListener businessCallOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dials the fixed service number through AppStaticMetaid.
			AppStaticMetaid.callPhone(TabIndexActivity.this, "0123456789");
		}
	};

	/**
	 * Pairs an int id with a display name through plain getters and setters.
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

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every touch before the views do, so flings over the banner are caught
		// even when a child handles the events. The return value still comes from normal dispatch.
		myGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		viewFlipper.setInAnimation(in_lefttoright);
		viewFlipper.setOutAnimation(out_lefttoright);
		// Horizontal travel over 100 pixels counts as a swipe. A finger moving left (start x minus
		// end x over 100, e.g. 400 to 250) shows the next image, and moving right shows the
		// previous one. Shorter moves change nothing but still return true.
		if (e1.getX() - e2.getX() > 100) {
			Log.e("---------------------", "-----------------------------");
			e2.setAction(MotionEvent.ACTION_CANCEL); // a swipe opens nothing

			viewFlipper.showNext();
		} else if (e2.getX() - e1.getX() > 100) {

			Log.e("---------------------", "+++++++++++++++++++++++++++++++");
			e2.setAction(MotionEvent.ACTION_CANCEL);
			viewFlipper.showPrevious();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up; returning true keeps the default back action from closing the
		// screen behind the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(this).setTitle("提示").setMessage("是否退出程序")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							System.exit(0);
							dialog.dismiss();
						}
					}).setPositiveButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
