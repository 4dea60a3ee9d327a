// Stand-in for the Baidu map SDK (a renderer, not rebuilt): one change of the map's centre or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	/** new centre, or null */
	public final LatLng target;
	/** new zoom level, or 0 */
	public final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
