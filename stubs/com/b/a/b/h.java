// Replacement handing on to com.nostra13.universalimageloader (1.9.5): the image loader
// configuration under its obfuscated name.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {

	final ImageLoaderConfiguration configuration;

	h(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
