// Stand-in for the Easemob chat SDK (a sign-in/chat service, not rebuilt): the result callback of
// its calls.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
