// Replacement for the old android-async-http response handler under its obfuscated name: callers
// override these; the 1.4.9 text handler it extends hands the reply on to them, decoded as UTF-8.
package com.a.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class f extends TextHttpResponseHandler {

	public f() {
		super("UTF-8");
	}

	/** 2xx reply, body as UTF-8 text */
	public void onSuccess(String content) {
	}

	/** error or non-2xx reply; content is the reply body if any */
	public void onFailure(Throwable error, String content) {
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String body) {
		onSuccess(body);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		onFailure(error, body);
	}
}
