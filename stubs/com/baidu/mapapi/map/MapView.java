// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain FrameLayout whose only child is
// a TextView listing the texts of the map's overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class MapView extends FrameLayout {

	private final TextView overlayText;
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		overlayText = new TextView(context);
		addView(overlayText);
	}

	public BaiduMap getMap() {
		return map;
	}

	void showOverlays(List<String> texts) {
		overlayText.setText(TextUtils.join("\n", texts));
	}

	public void showScaleControl(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
