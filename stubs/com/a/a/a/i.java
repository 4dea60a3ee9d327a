// Replacement handing on to com.loopj.android.http.RequestParams (android-async-http 1.4.9): request
// parameters under their obfuscated name.
package com.a.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class i {

	final RequestParams params = new RequestParams();

	/** 文件参数 */
	public void a(String key, File file) throws FileNotFoundException {
		params.put(key, file);
	}

	/** 文本参数 */
	public void a(String key, String value) {
		params.put(key, value);
	}
}
