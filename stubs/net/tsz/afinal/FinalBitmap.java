package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for afinal's FinalBitmap (the afinal library is not served): display shows the loading
 * image at once, fetches the URL over HTTP (URL.openConnection, so the JVM's proxy settings apply) on
 * a background thread, decodes it and sets it on the main thread if the view still wants that URL.
 * A failed fetch keeps the loading image. An ImageView gets the image, any other view its background.
 */
public class FinalBitmap {
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
		Thread thread = new Thread(r, "FinalBitmap");
		thread.setDaemon(true);
		return thread;
	});

	/** The URL each view waits for; read and written on the main thread only. */
	private final Map<View, String> wanted = new WeakHashMap<View, String>();
	private int loadingImage;

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public void display(final View view, final String url) {
		wanted.put(view, url);
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(loadingImage);
		} else {
			view.setBackgroundResource(loadingImage);
		}
		LOADER.execute(() -> {
			Bitmap bitmap;
			try (InputStream in = new URL(url).openConnection().getInputStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				return;
			}
			if (bitmap != null) {
				new Handler(Looper.getMainLooper()).post(() -> {
					if (url.equals(wanted.get(view))) {
						if (view instanceof ImageView) {
							((ImageView) view).setImageBitmap(bitmap);
						} else {
							view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
						}
					}
				});
			}
		});
	}
}
