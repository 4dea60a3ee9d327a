/*
 * Logs out in this order: start the chat logout with a callback that only logs the outcome, clear
 * the saved login, finish every tracked activity, then open LoginAC in a new, cleared task.
 */
package com.melvetro.ent.common.account;

import android.app.Activity;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.login.ui.LoginAC;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.tool.LogUtils;

import java.util.ArrayList;

/**
 * 退出登录: 退出聊天, 清除保存的登录信息, 关闭所有界面后回到登录界面
 */
public class AccountHelper {

	public static void logout(MainAc mainAc, GlobalApp app) {
		app.logout(new EMCallBack() {
			@Override
			public void onSuccess() {
				LogUtils.i("wk", "退出聊天成功");
			}

			@Override
			public void onError(int code, String message) {
				LogUtils.e("wk", "退出聊天失败 " + code + " " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		app.clearLastLogin();
		// The loop iterates over a copy, so it is unaffected if app.activities changes while
		// activities are finishing.
		for (Activity activity : new ArrayList<Activity>(app.activities)) {
			activity.finish();
		}
		app.activities.clear();
		Intent intent = new Intent(mainAc, LoginAC.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mainAc.startActivity(intent);
		mainAc.finish();
	}
}
