/*
 * Shows one detail record passed in under the "extra" key. onCreate binds the views, refreshView
 * fills the text, a subtitle row and an image list built from up to five picture fields, and a
 * Contact is built for the map, navigation and contact screens. When the record has an audio path,
 * a MediaPlayer streams it: prepareMedia starts playback once the player is ready, playMedia
 * toggles play and pause, the runnable r moves the seek bar every 500 ms while playing, and user
 * drags on the bar seek the player. View updates go through handler or runOnUiThread, and
 * onDestroy releases the player.
 */
package com.nortavo.WanLiXing;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.library.android.core.util.Usual;
import com.nortavo.WanLiXing.bean.AfinalFactory;
import com.nortavo.WanLiXing.bean.Contact;
import com.nortavo.android.entity.BasicMessageEntity;
import com.nortavo.android.entity.DetailMessageEntitiy;
import com.nortavo.tools.LogUntil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uk.co.senab.photoview.sample.ViewPagerActivity;

/**
 * 景区详细界面
 */
public class TypeInfoActivity extends PublicActivity {
	public String TAG = this.getClass().getName();
	LinearLayout contentLayout;
	TextView infoTextView;
	TextView infoNameTextView;
	TextView topBarTextView;
	TextView imageNumTextView;
	TextView localTextView;
	TextView textview_address;
	TextView textview_addressMore;

	Button daohangButton;

	ImageView imageView;
	RatingBar ratingBar;
	private SeekBar seekBar;
	Button playButton;
	/**
	 * Created lazily by prepareMedia and set back to null in onDestroy; each user of it checks for
	 * null first.
	 */
	MediaPlayer mediaPlayer;
	LinearLayout mediaLayout;
	/**
	 * Built in onCreate from the detail record; it stays null when no record arrived, and the map,
	 * navigation and contact handlers then show a toast instead.
	 */
	Contact contact; //景区联系方式
	/**
	 * Full image URLs from refreshView, in field order; null until then, so the image click
	 * handler checks for both null and empty.
	 */
	ArrayList<String> imageList = null;
	DetailMessageEntitiy detailMessageEntitiy;
	/**
	 * Created along with the activity on the UI thread, so runnables posted to it can touch views
	 * even when posted from player callbacks.
	 */
	Handler handler = new Handler();
	int id = 0;
	/**
	 * Track length in milliseconds from the prepared player; it is also the seek bar maximum, so
	 * bar progress equals the playback position in ms.
	 */
	int maxCount = 0;

	/**
	 * Runs when the track ends: restores the play icon and rewinds the bar to 0, leaving the
	 * player completed so the next start plays from the beginning.
	 */
	MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			LogUntil.LogE(TAG, "播放完毕");
			setPlayButton(false);
			seekBar.setProgress(0);
		}
	};

	/**
	 * Builds the player only once. While mediaPlayer exists, later calls are ignored whatever name
	 * they pass. The source is prepared off the UI thread; the player shows and plays once it is
	 * ready, and stays hidden if it fails to load.
	 */
	private void prepareMedia(String name) throws Exception {
		LogUntil.LogE(TAG, "播放 " + name);
		if (mediaPlayer == null) {

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(name);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(onCompletionListener);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					maxCount = mediaPlayer.getDuration();
					seekBar.setMax(maxCount);
					mediaLayout.setVisibility(View.VISIBLE);
					playMedia();
				}
			});
			mediaPlayer.prepareAsync();
		}

	}

	/**
	 * Looks up a raw resource id by field name through reflection on R.raw; any lookup failure is
	 * logged and 0 is returned.
	 */
	private int getRawId(String name) {
		int r_id = 0;
		Class<R.raw> c = R.raw.class;
		try {
			Field field = c.getField(name);
			r_id = field.getInt(field.getName());
		} catch (Exception e) {
			Log.e(TAG, "资源没有找到");
		}

		return r_id;

	}

	/**
	 * One listener shared by four views and chosen by view id: play/pause, map, contact details
	 * and navigation.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.button_mediaPlay:
				playMedia();
				break;
			case R.id.textview_infoActivity_local:
				localToMap(false);
				break;
			case R.id.textview_address_more:

				if (contact == null) {
					Toast.makeText(getApplicationContext(), "没有联系信息", Toast.LENGTH_SHORT).show();
				} else {
					intent.setClass(getApplicationContext(), ContactActivity.class);
					// Stamps the record's topic onto the shared contact object before it is
					// serialized into the extras.
					contact.setTypeInfoName(detailMessageEntitiy.topic);
					bundle.putSerializable("contact", contact);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			
				break;
			case R.id.button_info_daoHang:
				//导航
				localToMap(true);
				break;
			}
		}
	};

	/**
	 * Fills the views from detailMessageEntitiy. Called from onCreate on the UI thread,
	 * runOnUiThread runs the body at once; it also works from GetTypeInfo's thread. The views must
	 * be bound before this call.
	 */
	void refreshView() {
		TypeInfoActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					infoTextView.setText(detailMessageEntitiy.word);
					topBarTextView.setText(detailMessageEntitiy.topic);
					infoNameTextView.setText(detailMessageEntitiy.topic);
					textview_address.setText(detailMessageEntitiy.comto);
					addInfo();

					// Audio errors are caught here on their own, so a bad audio source only hides
					// the player instead of closing the screen.
					try {
						//声音播放
						if (detailMessageEntitiy.audio != null && detailMessageEntitiy.audio.length() > 0) {
							LogUntil.LogE(TAG, "播放地址:  http://203.0.113.10:81/Upload/" + detailMessageEntitiy.audio);

							// prepareMedia builds only one player, so a second refresh neither
							// restarts nor replaces the audio.
							prepareMedia("http://203.0.113.10:81/Upload/" + detailMessageEntitiy.audio);
						} else {
							mediaLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						mediaLayout.setVisibility(View.GONE);
					}

					//图片列表
					imageList = new ArrayList<String>();
					if (!Usual.f_isNullOrEmpty(detailMessageEntitiy.pic)) {

						imageList.add("http://203.0.113.10:81/Upload/" + detailMessageEntitiy.pic);
					}
					if (!Usual.f_isNullOrEmpty(detailMessageEntitiy.pic2)) {
						imageList.add("http://203.0.113.10:81/Upload/" + detailMessageEntitiy.pic2);

					}
					if (!Usual.f_isNullOrEmpty(detailMessageEntitiy.pic3)) {
						imageList.add("http://203.0.113.10:81/Upload/" + detailMessageEntitiy.pic3);

					}
					if (!Usual.f_isNullOrEmpty(detailMessageEntitiy.pic4)) {
						imageList.add("http://203.0.113.10:81/Upload/" + detailMessageEntitiy.pic4);

					}
					if (!Usual.f_isNullOrEmpty(detailMessageEntitiy.pic5)) {
						imageList.add("http://203.0.113.10:81/Upload/" + detailMessageEntitiy.pic5);

					}

					imageNumTextView.setText(imageList.size() + "张");
					if (imageList.size() > 0) {
						AfinalFactory.getFinalBitmap(TypeInfoActivity.this).display(imageView,
								imageList.get(0));
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "数据加载错误", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}

	/**
	 * 地图跳转
	 */
	private void localToMap(boolean isDaoHang) {
		// A latitude of 0 or below counts as no position, so a contact with latitude 0 never
		// reaches the map.
		if (contact == null || contact.getContactLat() <= 0) {
			Toast.makeText(getApplicationContext(), "没有位置信息", Toast.LENGTH_SHORT).show();
			return;
		}
		BasicMessageEntity basicMessageEntity = new BasicMessageEntity();
		basicMessageEntity.setLatitude(contact.getContactLat());
		basicMessageEntity.setLongitude(contact.getContactLng());
		basicMessageEntity.setType(1);
		basicMessageEntity.setRes(R.drawable.nearby_mark);
		basicMessageEntity.setTitleString(contact.getContactName());
		// The map screen takes a list; here it holds exactly one marker.
		ArrayList<BasicMessageEntity> list = new ArrayList<BasicMessageEntity>();
		
		list.add(basicMessageEntity);
		
		LogUntil.LogE("位置定位", "跳转到地图:" + basicMessageEntity.toString());
		Intent it = new Intent(TypeInfoActivity.this, NavigateMapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("BasicMessage", list);
		bundle.putBoolean("isNeedDaoHang", isDaoHang);//是否需要启动导航
		it.putExtras(bundle);
		startActivity(it);

	}

	/**
	 * Adds one subtitle row for the record's topic; each refresh appends another row rather than
	 * replacing the old one.
	 */
	private void addInfo() {
		addInfoContent(detailMessageEntitiy.topic, detailMessageEntitiy.subheading);
	}

	/**
	 * 加载子标题
	 * 
	 * @param name
	 * @param value
	 */
	private void addInfoContent(final String name, final String value) {
		TypeInfoActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Inflated without a parent and then appended to contentLayout; the booking button
				// opens YuDingActivity with no extras.
				View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.info_content, null);
				Button yudingButton=(Button) view.findViewById(R.id.button_infoContent_yuding);
				TextView nameTextView = (TextView) view.findViewById(R.id.textview_infoName);
				TextView contentTextView = (TextView) view.findViewById(R.id.textview_info);
				nameTextView.setText(name);
				contentTextView.setText(value);
				contentLayout.addView(view);
				
				//预订按钮
				yudingButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent=new Intent(TypeInfoActivity.this, YuDingActivity.class);
						startActivity(intent);
					}
				});
			}
		});

	}

	/**
	 * 播放暂停按钮控制
	 * 
	 * @param isPlay
	 */
	private void setPlayButton(final boolean isPlay) {

		// Posted through handler so the icon can be switched from player callbacks; true shows the
		// reset image, false the play image.
		handler.post(new Runnable() {
			@Override
			public void run() {

				if (isPlay) {
					playButton.setBackgroundResource(R.drawable.reset_btn);
				} else {
					playButton.setBackgroundResource(R.drawable.play_bt);
				}
			}
		});
	}

	/**
	 * A stopped or paused player starts, restarts the progress loop and shows the reset icon; a
	 * playing one pauses. Called by the play button and by onPrepared for auto start; errors are
	 * printed and dropped, and nothing happens before a player exists.
	 */
	private void playMedia() {

		try {

			if (mediaPlayer != null) {

				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					startBarUpdate();
					setPlayButton(true);
				} else {

					mediaPlayer.pause();
					setPlayButton(false);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Released before super. reset() is allowed in every state, also on a player whose source never
	 * loaded. Setting it to null makes any pending progress runnable see no player and stop.
	 */
	@Override
	protected void onDestroy() {

		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();

			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Makes a new ImageView that stretches its image to fill the view.
	 */
	ImageView getView() {
		ImageView iv = new ImageView(TypeInfoActivity.this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		return iv;
	}

	/**
	 * 获取信息
	 */
	class GetTypeInfo extends Thread {
		@Override
		public void run() {
			super.run();
			// refreshView hands its work back through runOnUiThread, so this thread only triggers
			// it.
			refreshView();
		}
	}

	/**
	 * Starts one progress loop; r keeps itself going only while the player is playing.
	 */
	public void startBarUpdate() {
		handler.post(r);
	}

	/**
	 * 播放时每500毫秒刷新一次进度条
	 */
	Runnable r = new Runnable() {

		@Override
		public void run() {

			// Rescheduling stops once the player is paused, finished or released, so pausing ends
			// the loop and playMedia starts it again.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				int CurrentPosition = mediaPlayer.getCurrentPosition();
				seekBar.setProgress(CurrentPosition);

				handler.postDelayed(r, 500);
			}

		}
	};

	/**
	 * Only user drags seek; the setProgress calls from r and onCompletion report fromUser as
	 * false, so they do not feed back into the player.
	 */
	class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		public void onProgressChanged(SeekBar arg0, int SeekPosition, boolean fromUser) {
			if (fromUser) {
				LogUntil.LogE(TAG, "用户调整进度=" + SeekPosition);
				// 判断是否存在该音频播放器，存在
				if (mediaPlayer != null) {
					// bar进度对应音频进度跳转到
					mediaPlayer.seekTo(SeekPosition);
				}
			}
		}

		public void onStartTrackingTouch(SeekBar arg0) {

		}

		public void onStopTrackingTouch(SeekBar arg0) {
		}

	}

	/**
	 * 浏览大图
	 */
	View.OnClickListener onClickImageClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (imageList == null || imageList.size() == 0) {
				Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();
			} else {
				// Hands the full URL list to the pager screen.
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), ViewPagerActivity.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("imageList", imageList);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	@Override
	public int getContentView() {
		return R.layout.activity_info;
	}

	@Override
	public void onCreate() {
		// The views are bound before refreshView runs, because it writes into them.
		findBreakButton();
		imageNumTextView = (TextView) findViewById(R.id.textView_infoActivity_imageNum);
		localTextView = (TextView) findViewById(R.id.textview_infoActivity_local);
		localTextView.setOnClickListener(onClickListener);
		contentLayout = (LinearLayout) findViewById(R.id.content_info_add);
		daohangButton=(Button) findViewById(R.id.button_info_daoHang);
		daohangButton.setOnClickListener(onClickListener);
		imageView = (ImageView) findViewById(R.id.imageview_infoActivity);
		imageView.setOnClickListener(onClickImageClickListener);
		topBarTextView = (TextView) findViewById(R.id.textview_topBar);
		infoTextView = (TextView) findViewById(R.id.textview_info);
		infoNameTextView = (TextView) findViewById(R.id.textview_infoName);
		textview_address = (TextView) findViewById(R.id.textview_address);
		textview_addressMore = (TextView) findViewById(R.id.textview_address_more);
	
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		mediaLayout = (LinearLayout) findViewById(R.id.linearLayout_mediaLayout);
		seekBar = (SeekBar) findViewById(R.id.seekBar_scenicZoneMedia);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
		playButton = (Button) findViewById(R.id.button_mediaPlay);
		playButton.setOnClickListener(onClickListener);
		textview_addressMore.setOnClickListener(onClickListener);
		// Without an "extra" entry only a toast is shown; the views stay empty and contact stays
		// null.
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null && bundle.containsKey("extra")) {
			detailMessageEntitiy = (DetailMessageEntitiy) bundle.get("extra");
			// 填充界面
			refreshView();
			// 封装联系方式
			contact = Contact.getContact(detailMessageEntitiy);
		} else {
			ToastShow("获取数据失败", true);
		}

	}

}
