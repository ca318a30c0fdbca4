/*
 * Checks the list screens that show server results page by page. The first test opens each of the
 * eight screens from its home tile and compares its title, first-page size and first topic against
 * a table. The other tests use the scenery list to check a row's fields, the load-more footer,
 * pull-down refresh, a row tap, and retrying a load-more made offline.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortavo.android.entity.DetailMessageEntitiy;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ListScreenTest extends AppTest {

	/** Each home tile opens its list screen, which shows its title and its first page from the server. */
	@Test
	@SuppressWarnings("unchecked")
	public void homeTilesOpenTheEightListsWithTheirFirstPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity index = main.getLocalActivityManager().getCurrentActivity();
		// Each row holds the tile id, the screen class, the title, the first page's row count and
		// the first row's topic, read below as s[0] to s[4].
		Object[][] screens = { { R.id.layout_jingqu, JingQuActivity.class, "景区", 10, "西湖公园" },
				{ R.id.layout_weixiu, JiuYuanActivity.class, "救援维修", 3, "福州拖车救援中心" },
				{ R.id.layout_zuche, ZuCheActivity.class, "租车", 3, "福州站租车点" },
				{ R.id.layout_jiudian, JiuDianActivity.class, "酒店", 3, "东街口快捷酒店" },
				{ R.id.layout_gouwu, BaoXianActivity.class, "保险", 3, "福州车险服务中心" },
				{ R.id.layout_jiayou, JiaYouActivity.class, "加油", 3, "五一路加油站" },
				{ R.id.layout_xianlu, ZiJiaActivity.class, "自驾", 3, "福州—平潭一日自驾" },
				{ R.id.layout_youhui, YouHuiActivity.class, "优惠", 2, "鼓山门票八折" } };
		for (Object[] s : screens) {
			index.findViewById((Integer) s[0]).performClick();
			TypeActivity screen = next(index, (Class<TypeActivity>) s[1]);
			waitFor(() -> screen.list.size() > 0);
			assertEquals(s[2], ((TextView) screen.findViewById(R.id.textview_topBar)).getText().toString());
			assertEquals(s[3], screen.list.size());
			assertEquals(s[4], screen.list.get(0).topic);
			screen.findViewById(R.id.Btnreturn).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	/** Rows show logo, name, address, price, intro and time; a full page offers more, which appends page 2; pulling down reloads page 1; a row opens its detail. */
	@Test
	public void rowsMorePullDownAndRowTap() {
		JingQuActivity screen = start(JingQuActivity.class, new Intent());
		ListView listView = screen.getListView();
		waitFor(() -> screen.list.size() == 10 && listView.getChildCount() > 1);
		// The first item's texts are read from child 1, so child 0 is not a data row.
		List<String> row = texts(listView.getChildAt(1));
		assertEquals(List.of("西湖公园", "福州市鼓楼区湖滨路70号", "0591-80000001", "福州保存最完整的古典园林", "2013-05-01"), row);
		ImageView logo = listView.getChildAt(1).findViewById(R.id.imageview_baseListItem);
		waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);

		// A full first page of 10 rows adds one footer. The adapter's last item is that footer's
		// view, built fresh here and clicked to load more.
		assertEquals(1, listView.getFooterViewsCount());
		listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView).performClick();
		// Page 2 brings 3 rows, 13 in all. Fewer than 10 means no further page, so the footer must
		// be gone.
		waitFor(() -> screen.list.size() == 13);
		assertEquals("林则徐纪念馆", screen.list.get(12).topic);
		assertEquals("a short page turns more off", 0, listView.getFooterViewsCount());

		// A drag of 590 px down from near the top pulls to refresh. This replaces the list with
		// page 1's 10 rows and brings the footer back.
		drag(listView, 50, 10, 50, 600, 1);
		waitFor(() -> screen.list.size() == 10);
		assertEquals(1, listView.getFooterViewsCount());

		// Child 2 at position 2 is the second row, 三坊七巷, whose entity travels as the detail
		// intent's extra.
		listView.performItemClick(listView.getChildAt(2), 2, 2);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(TypeInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("三坊七巷", ((DetailMessageEntitiy) intent.getSerializableExtra("extra")).topic);
	}

	/** A load-more that gets no answer keeps the rows and offers more again, which then brings page 2. */
	@Test
	public void failedLoadMoreCanBeRetried() {
		JingQuActivity screen = start(JingQuActivity.class, new Intent());
		ListView listView = screen.getListView();
		waitFor(() -> screen.list.size() == 10);
		// The footer view is kept so its text can be watched: 正在加载... while loading, then back to
		// 更多 once the offline request fails.
		TextView more = (TextView) listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
		offline(() -> {
			more.performClick();
			assertEquals("正在加载...", more.getText().toString());
			waitFor(() -> more.getText().toString().equals("更多"));
		});
		// The failed load leaves the 10 rows in place, and the same footer view then brings page 2
		// once the network is back.
		assertEquals(10, screen.list.size());
		more.performClick();
		waitFor(() -> screen.list.size() == 13);
		assertEquals("林则徐纪念馆", screen.list.get(12).topic);
	}
}
