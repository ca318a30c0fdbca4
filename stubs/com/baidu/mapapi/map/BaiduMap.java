package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the map's state (overlays, centre and zoom,
 * shown info window, traffic layer, my-location data) instead of drawing it. getOverlays() is the
 * stand-in's own view of what has been added, for runs and tests.
 */
public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	// the SDK opens on Beijing at zoom 12
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	OnMarkerClickListener markerClickListener;
	private InfoWindow infoWindow;
	private boolean traffic;
	private MyLocationData locationData;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build(this);
		overlays.add(overlay);
		return overlay;
	}

	/** The overlays added since the last clear(), in order (stand-in only). */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void setMapStatus(MapStatusUpdate update) {
		LatLng target = update.target != null ? update.target : status.target;
		float zoom = Float.isNaN(update.zoom) ? status.zoom : update.zoom;
		if (update.bounds != null) {
			LatLng ne = update.bounds.northeast, sw = update.bounds.southwest;
			target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
			// the largest zoom at which the box fits the view (see Projection's scale)
			double fit = Math.min(
					Math.log(view.getWidth() * 360.0 / 256 / (ne.longitude - sw.longitude)),
					Math.log(view.getHeight() * 360.0 / 256 / (ne.latitude - sw.latitude))) / Math.log(2);
			zoom = (float) Math.max(3, Math.min(21, fit));
		}
		status = new MapStatus(target, zoom);
	}

	/** Moves at once: there is no animation to show. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	/** The info window shown, or null (stand-in only). */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setTrafficEnabled(boolean enabled) {
		traffic = enabled;
	}

	public boolean isTrafficEnabled() {
		return traffic;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationConfigeration(MyLocationConfigeration configeration) {
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public Projection getProjection() {
		return new Projection(status, view.getWidth() / 2, view.getHeight() / 2);
	}
}
