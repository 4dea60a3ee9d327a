// Replacement handing on to com.loopj.android.http (android-async-http 1.4.9): the old async HTTP
// client under its obfuscated name. Posts on loopj's thread pool; callbacks come on the Looper of
// the thread that made the request.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class a_2 {

	private final AsyncHttpClient client = new AsyncHttpClient();

	/** 超时时间(毫秒) */
	public void a(int timeout) {
		client.setTimeout(timeout);
	}

	/** POST (multipart when params hold a file), reply body decoded as UTF-8 */
	public void a(String url, i params, final f callback) {
		client.post(url, params.params, new TextHttpResponseHandler("UTF-8") {
			@Override
			public void onStart() {
				callback.onStart();
			}

			@Override
			public void onFinish() {
				callback.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				callback.onSuccess(body);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
				callback.onFailure(error, body);
			}
		});
	}
}
