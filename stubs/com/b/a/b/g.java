// Replacement handing on to com.nostra13.universalimageloader (1.9.5): the image loader singleton
// under its obfuscated name.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g {

	private static g instance;

	private final ImageLoader loader;

	private g(ImageLoader loader) {
		this.loader = loader;
	}

	public static synchronized g a() {
		if (instance == null) {
			instance = new g(ImageLoader.getInstance());
		}
		return instance;
	}

	/** init */
	public void a(h config) {
		loader.init(config.configuration);
	}
}
