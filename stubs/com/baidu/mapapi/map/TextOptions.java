// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a text overlay's options (only the text
// is kept; nothing is drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions {

	private String text;

	public TextOptions bgColor(int color) {
		return this;
	}

	public TextOptions fontSize(int size) {
		return this;
	}

	public TextOptions fontColor(int color) {
		return this;
	}

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions position(LatLng position) {
		return this;
	}

	public String getText() {
		return text;
	}
}
