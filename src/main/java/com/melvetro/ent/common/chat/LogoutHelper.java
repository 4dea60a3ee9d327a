/*
 * Logs into chat through DemoHXSDKHelper and reports the result asynchronously. handler receives
 * an empty message with what 999 on success and 998 on error. Progress updates are ignored.
 */
package com.melvetro.ent.common.chat;

import android.content.Context;
import android.os.Handler;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.melvetro.ent.tool.LogUtils;

/**
 * 聊天账号登录: 结果发给 handler, 999 成功, 998 失败
 */
public class LogoutHelper {

	public static void login(final String user, String pwd, Context context, final Handler handler) {
		DemoHXSDKHelper.getInstance().login(user, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				LogUtils.i("wk", "聊天登录成功 " + user);
				handler.sendEmptyMessage(999);
			}

			@Override
			public void onError(int code, String message) {
				LogUtils.e("wk", "聊天登录失败 " + code + " " + message);
				handler.sendEmptyMessage(998);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
