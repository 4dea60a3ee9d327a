// Replacement for the old android-async-http response handler under its obfuscated name: callers
// override these; com.a.a.a.a_2 hands loopj's (android-async-http 1.4.9) callbacks on to them.
package com.a.a.a;

public class f {

	public void onStart() {
	}

	/** 2xx reply, body as UTF-8 text */
	public void onSuccess(String content) {
	}

	/** error or non-2xx reply; content is the reply body if any */
	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}
}
