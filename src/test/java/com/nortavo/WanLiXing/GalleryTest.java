package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.solraria.LazyScrollView;
import com.solraria.WatefallActivity;
import com.solraria.WaterFallCell;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ViewPagerActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTest {

	/** Three columns, 20 pictures a page; the bottom brings the next page; cells leaving the screen are recycled and reloaded on return. */
	@Test
	public void gallery() {
		WatefallActivity gallery = openGallery();
		ViewGroup columns = gallery.findViewById(R.id.like_ll);
		LazyScrollView scroll = gallery.findViewById(R.id.like_sv);
		assertEquals(3, columns.getChildCount());
		List<WaterFallCell> cells = cells(columns);
		assertEquals(20, cells.size());
		for (int c = 0; c < 3; c++)
			assertTrue(((ViewGroup) columns.getChildAt(c)).getChildCount() > 0);
		waitFor(() -> cells.stream().allMatch(cell -> cell.getDrawable() instanceof BitmapDrawable));

		scrollTo(scroll, Integer.MAX_VALUE);
		assertEquals(40, cells(columns).size());
		scrollTo(scroll, Integer.MAX_VALUE);
		assertEquals(45, cells(columns).size());
		WaterFallCell early = (WaterFallCell) ((ViewGroup) ((ViewGroup) columns.getChildAt(0)).getChildAt(1)).getChildAt(0);
		assertNull(early.getDrawable());

		scrollTo(scroll, 0);
		waitFor(() -> early.getDrawable() instanceof BitmapDrawable);
	}

	/** After the last page (45 rows: 20, 20, 5) the bottom brings an empty page: nothing is added, then or on a later arrival. */
	@Test
	public void theBottomAfterTheLastPageAddsNothing() {
		WatefallActivity gallery = openGallery();
		ViewGroup columns = gallery.findViewById(R.id.like_ll);
		LazyScrollView scroll = gallery.findViewById(R.id.like_sv);
		for (int i = 0; i < 3; i++)
			scrollTo(scroll, Integer.MAX_VALUE);
		scrollTo(scroll, scroll.getScrollY() - 500);
		scrollTo(scroll, Integer.MAX_VALUE);
		assertEquals(45, cells(columns).size());
	}

	/** On a tall screen a column of the first page ends above the screen's bottom; scrolling still works and brings the next page. */
	@Test
	@Config(qualifiers = "w360dp-h800dp-xhdpi")
	public void aColumnShorterThanTheScreenStillScrolls() {
		WatefallActivity gallery = openGallery();
		scrollTo(gallery.findViewById(R.id.like_sv), Integer.MAX_VALUE);
		assertEquals(40, cells(gallery.findViewById(R.id.like_ll)).size());
	}

	/** Tapping a cell opens the image browser at that picture; a swipe pages to the next one. */
	@Test
	public void imageBrowser() {
		WatefallActivity gallery = openGallery();
		List<WaterFallCell> cells = cells(gallery.findViewById(R.id.like_ll));
		waitFor(() -> cells.stream().allMatch(cell -> cell.getDrawable() instanceof BitmapDrawable));
		cells.get(4).performClick();
		ViewPagerActivity browser = next(gallery, ViewPagerActivity.class);
		ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(20, pager.getAdapter().getCount());
		assertEquals(4, pager.getCurrentItem());
		waitFor(() -> shows(pager, cells.get(4)));

		int w = pager.getWidth(), y = pager.getHeight() / 2;
		drag(pager, w * 0.9f, y, w * 0.1f, y, 8);
		assertEquals(5, pager.getCurrentItem());
		waitFor(() -> shows(pager, cells.get(5)));
	}

	/** Whether the pager's current page shows the cell's picture. */
	private static boolean shows(ViewPager pager, WaterFallCell cell) {
		Bitmap picture = ((BitmapDrawable) cell.getDrawable()).getBitmap();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView page = (ImageView) pager.getChildAt(i);
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && page.getDrawable() instanceof BitmapDrawable)
				return ((BitmapDrawable) page.getDrawable()).getBitmap().sameAs(picture);
		}
		return false;
	}

	private static WatefallActivity openGallery() {
		TabIndexActivity home = Robolectric.buildActivity(TabIndexActivity.class).setup().get();
		((ViewFlipper) home.findViewById(R.id.index_viewFlipper)).getCurrentView().performClick();
		WatefallActivity gallery = next(home, WatefallActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	/** The cells of all columns, by their index in the gallery's picture list. */
	private static List<WaterFallCell> cells(ViewGroup columns) {
		List<WaterFallCell> cells = new ArrayList<WaterFallCell>();
		for (int c = 0; c < columns.getChildCount(); c++) {
			ViewGroup column = (ViewGroup) columns.getChildAt(c);
			for (int r = 0; r < column.getChildCount(); r++)
				cells.add((WaterFallCell) ((ViewGroup) column.getChildAt(r)).getChildAt(0));
		}
		cells.sort((a, b) -> a.getmCount() - b.getmCount());
		return cells;
	}

	/** Scrolls as a finger does, a bit at a time, to y or as far as the content went when the scroll began. */
	private static void scrollTo(LazyScrollView scroll, int y) {
		int step = y > scroll.getScrollY() ? 250 : -250;
		for (boolean more = true; more;) {
			scroll.scrollTo(0, step > 0 ? Math.min(y, scroll.getScrollY() + step) : Math.max(y, scroll.getScrollY() + step));
			more = scroll.getScrollY() != y && scroll.canScrollVertically(step);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
