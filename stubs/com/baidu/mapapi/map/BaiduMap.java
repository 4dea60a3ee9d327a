// Stand-in for the Baidu map SDK (a renderer, not rebuilt): records the text overlays it is given
// and lists their texts in its MapView; draws no map.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView mapView;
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
