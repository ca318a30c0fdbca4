package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. The device is simulated: its position is
 * the static one a run or test sets with setDevicePosition (none: fixes fail with
 * TypeCriteriaException). As in the SDK, fixes reach the listeners later on the main thread, never
 * inside start() or requestLocation().
 */
public class LocationClient {
	private static double[] devicePosition;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			double[] p = devicePosition;
			BDLocation location = p == null
					? new BDLocation(0, 0, 0, BDLocation.TypeCriteriaException)
					: new BDLocation(p[0], p[1], 0, option.openGps ? BDLocation.TypeGpsLocation
							: BDLocation.TypeNetWorkLocation);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			handler.removeCallbacks(this);
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/** Sets where the simulated device is (stand-in only). */
	public static void setDevicePosition(double latitude, double longitude) {
		devicePosition = new double[] { latitude, longitude };
	}

	/** The simulated device has no position any more: fixes fail (stand-in only). */
	public static void clearDevicePosition() {
		devicePosition = null;
	}

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(fix);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(fix);
	}

	/** Asks for a fix now; ignored while stopped. */
	public void requestLocation() {
		if (started) {
			handler.post(fix);
		}
	}
}
