// Replacement handing on to com.nostra13.universalimageloader (1.9.5): the configuration builder
// under its obfuscated name.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {

	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** 线程池大小 */
	public j a(int threadPoolSize) {
		builder.threadPoolSize(threadPoolSize);
		return this;
	}

	/** build */
	public h a() {
		return new h(builder.build());
	}
}
