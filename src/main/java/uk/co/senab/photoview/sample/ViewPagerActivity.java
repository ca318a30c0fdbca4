package uk.co.senab.photoview.sample;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortavo.WanLiXing.bean.AfinalFactory;

import java.util.ArrayList;

/**
 * 浏览大图：按"imageList"翻页，从"imageNum"那一张开始
 */
public class ViewPagerActivity extends Activity {

	ViewPager viewPager;
	ArrayList<String> imageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageList = getIntent().getStringArrayListExtra("imageList");
		viewPager = new ViewPager(this);
		setContentView(viewPager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ViewPagerActivity.this);
				AfinalFactory.getFinalBitmap(getApplicationContext()).display(imageView, imageList.get(position));
				container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.setCurrentItem(getIntent().getIntExtra("imageNum", 0));
	}
}
