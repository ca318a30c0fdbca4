/*
 * Robolectric tests of the launcher activity. Building MainActivity with setup() takes it through
 * create, start and resume. After that, the tab host's current child activity, reached through
 * getLocalActivityManager(), tells which tab is showing. One test also draws the decor view into a
 * PNG under target/screenshots.
 */
package com.nortavo.WanLiXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Native graphics mode makes screen.draw() below paint actual pixels into the bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTest {

	/** The README's start: the launcher activity with its first screen, its texts printed and a screenshot saved. */
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = main.getWindow().getDecorView();
		waitFor(() -> true);
		List<String> texts = texts(screen);
		System.out.println("Screen texts: " + texts);
		// containsAll passes whatever order the texts come in and whatever other texts the screen
		// has.
		assertTrue(texts.containsAll(List.of("首页", "周边", "天气", "设置", "景区", "酒店")));
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabIndexActivity);
		// The static screen size must be positive once setup() has run.
		assertTrue(MainActivity.width > 0 && MainActivity.height > 0);

		// The bitmap takes the decor view's laid-out size; a width or height of zero would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/main.png");
		// mkdirs creates target/screenshots on the first run; it returns false when the folder
		// already exists, which does no harm here.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality argument 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	@Test
	public void checkingARadioSwitchesTheTab() {
		// Each setChecked goes through the radio group's listener, so the current child activity
		// follows the button checked last.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_set)).setChecked(true);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabSetActivity);
		((RadioButton) main.findViewById(R.id.radio_weather)).setChecked(true);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabWeatherActivity);
		((RadioButton) main.findViewById(R.id.radio_map)).setChecked(true);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabMapActivity);
		((RadioButton) main.findViewById(R.id.radio_index)).setChecked(true);
		// The index tab is checked by its tab tag rather than by its activity class.
		assertEquals("index", main.getTabHost().getCurrentTabTag());
	}
}
