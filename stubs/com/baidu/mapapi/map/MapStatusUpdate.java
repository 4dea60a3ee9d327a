// Stand-in for the Baidu map SDK (a renderer, not rebuilt): one change of the map's centre or zoom,
// which nothing draws.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
