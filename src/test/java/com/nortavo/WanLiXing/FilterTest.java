/*
 * Exercises the two-level condition filter on list screens. A theme or area radio button shows a
 * list of classes and a list of sorts inside conditionLayout, and picking a sort reloads the
 * screen's list. Conditions are cached per key in WanLiXingDB. The second test seeds that cache
 * before the screen starts, so it can see the cached classes first and the server's classes
 * replace them. The private tap helper returns the row texts seen before its click, so each
 * assertion checks what the picker offered.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nortavo.WanLiXing.data.WanLiXingDB;
import com.nortavo.android.entity.DetailMessageEntitiy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FilterTest extends AppTest {

	/** A theme pick, then an area pick, reload the list with both filters; 全部 drops the theme filter again. */
	@Test
	public void themeAndAreaPicksReloadTheList() {
		JingQuActivity screen = start(JingQuActivity.class, new Intent());
		waitFor(() -> screen.list.size() == 10);

		screen.findViewById(R.id.radio_theme).performClick();
		// Class 2 (人文古迹) then sort 0 (不限) keeps the whole theme. That cuts the 10 rows to 5 and
		// closes the picker, leaving conditionLayout empty.
		assertEquals(List.of("全部", "自然风光", "人文古迹", "公园"), tap(screen, R.id.listView_condition_1, 2));
		assertEquals(List.of("不限", "古街名居", "寺庙古塔"), tap(screen, R.id.listView_condition_2, 0));
		waitFor(() -> screen.list.size() == 5);
		assertEquals(0, screen.conditionLayout.getChildCount());
		assertEquals(List.of("三坊七巷", "烟台山", "罗星塔", "南普陀寺", "林则徐纪念馆"), topics(screen));

		screen.findViewById(R.id.radio_area).performClick();
		// The area pick stacks on the theme pick: 福州 then 鼓楼区 narrows the 5 theme rows to 2, and
		// the area conditions are stored under the Travel-Scenery key.
		assertEquals(List.of("全部", "福州", "厦门"), tap(screen, R.id.listView_condition_1, 1));
		assertEquals("鼓楼区", tap(screen, R.id.listView_condition_2, 1).get(1));
		waitFor(() -> screen.list.size() == 2);
		assertEquals(List.of("三坊七巷", "林则徐纪念馆"), topics(screen));
		assertTrue(new WanLiXingDB(screen).getCondition("Travel-Scenery").contains("福州"));

		screen.findViewById(R.id.radio_theme).performClick();
		tap(screen, R.id.listView_condition_1, 0);
		// Class 0 (全部) offers only 不限, and picking it drops the theme filter, so the list settles
		// at 6 rows.
		assertEquals(List.of("不限"), tap(screen, R.id.listView_condition_2, 0));
		waitFor(() -> screen.list.size() == 6);
	}

	/** The cached list shows at once and the server's answer replaces it and the cache; a broken cache is passed over. */
	@Test
	public void cacheFirstThenServer() {
		WanLiXingDB db = new WanLiXingDB(RuntimeEnvironment.getApplication());
		// The valid cached Chain answer lets the theme list show 全部 plus 旧分类 before the server
		// answers. The unparsable Travel-Scenery entry must not stop the area list from loading.
		db.InsertCondition("Chain", "{\"code\":\"000\",\"data\":[{\"c_id\":\"9\",\"c_name\":\"旧分类\",\"nsortArray\":[]}]}");
		db.InsertCondition("Travel-Scenery", "坏数据");
		JiuDianActivity screen = start(JiuDianActivity.class, new Intent());

		screen.findViewById(R.id.radio_theme).performClick();
		assertEquals(List.of("全部", "旧分类"), names(classes(screen).getAdapter()));
		waitFor(() -> classes(screen).getAdapter().getCount() == 3);
		assertEquals(List.of("全部", "经济型", "星级"), names(classes(screen).getAdapter()));
		assertTrue(db.getCondition("Chain").contains("经济型"));

		screen.findViewById(R.id.radio_area).performClick();
		// The broken cache gives nothing to show, so the adapter stays null until the server's
		// answer arrives.
		assertNull(classes(screen).getAdapter());
		waitFor(() -> classes(screen).getAdapter() != null);
		assertEquals(3, classes(screen).getAdapter().getCount());
	}

	/** A row tapped further down a scrolled list is the one highlighted. */
	@Test
	public void scrolledPickIsHighlighted() {
		JingQuActivity screen = start(JingQuActivity.class, new Intent());
		screen.findViewById(R.id.radio_area).performClick();
		tap(screen, R.id.listView_condition_1, 1);
		ListView sorts = screen.conditionLayout.findViewById(R.id.listView_condition_2);
		waitFor(() -> sorts.getChildCount() > 0);
		// Selecting the last row scrolls the list so its first visible position is above 0. The
		// click then passes child 1 with its adapter position, first + 1.
		sorts.setSelection(sorts.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		int first = sorts.getFirstVisiblePosition();
		assertTrue(first > 0);
		sorts.performItemClick(sorts.getChildAt(1), first + 1, first + 1);
		// The highlight follows the tapped row among the visible children, so child 1 must have
		// the picked colour and every other child the normal one.
		for (int i = 0; i < sorts.getChildCount(); i++)
			assertEquals(screen.getColor(i == 1 ? R.color.condition_listItem_parser : R.color.condition_listItem_nonmal),
					((ColorDrawable) sorts.getChildAt(i).getBackground()).getColor());
	}

	private static ListView classes(TypeActivity screen) {
		return screen.conditionLayout.findViewById(R.id.listView_condition_1);
	}

	/** Waits for the shown condition list's rows, taps one, and returns the rows' texts. */
	private static List<String> tap(TypeActivity screen, int list, int row) {
		ListView listView = screen.conditionLayout.findViewById(list);
		waitFor(() -> listView.getChildCount() > 0);
		List<String> names = texts(listView);
		listView.performItemClick(listView.getChildAt(row), row, row);
		return names;
	}

	private static List<String> names(ListAdapter adapter) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			out.addAll(texts(adapter.getView(i, null, null)));
		return out;
	}

	private static List<String> topics(TypeActivity screen) {
		List<String> out = new ArrayList<String>();
		for (DetailMessageEntitiy e : screen.list)
			out.add(e.topic);
		return out;
	}
}
