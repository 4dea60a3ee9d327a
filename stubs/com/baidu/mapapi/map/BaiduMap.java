// Stand-in for the Baidu map SDK (a renderer, not rebuilt): records the status updates and text
// overlays it is given and lists the overlay texts in its MapView; draws no map.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView mapView;
	private final List<MapStatusUpdate> statusUpdates = new ArrayList<MapStatusUpdate>();
	private final List<TextOptions> overlays = new ArrayList<TextOptions>();

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMapType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void addOverlay(TextOptions options) {
		overlays.add(options);
		mapView.showOverlays(getOverlays());
	}

	public void clear() {
		overlays.clear();
		mapView.showOverlays(getOverlays());
	}

	public void animateMapStatus(MapStatusUpdate update) {
		statusUpdates.add(update);
	}

	/** the updates given so far, oldest first */
	public List<MapStatusUpdate> getStatusUpdates() {
		return statusUpdates;
	}

	/** the texts of the overlays on the map */
	public List<String> getOverlays() {
		List<String> texts = new ArrayList<String>();
		for (TextOptions options : overlays) {
			texts.add(options.getText());
		}
		return texts;
	}
}
