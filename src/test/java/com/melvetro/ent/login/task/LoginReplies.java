package com.melvetro.ent.login.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

/** For the tests: LoginTask as LoginAC runs it, against the server replacement. */
public final class LoginReplies {

	private LoginReplies() {
	}

	/** The reply LoginTask hands its handler. */
	public static Message login(String phone, String pwd) {
		final Message[] got = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = Message.obtain(msg);
			}
		};
		new LoginTask(GlobalApp.getInstance(), handler).execute(phone, pwd);
		AppDriver.waitFor("the login reply", () -> got[0] != null);
		return got[0];
	}

	/** Logs in as LoginAC does: LoginTask, then the CompanyInfo row and the saved login. */
	public static void saveLogin(String phone, String pwd) {
		HashMap<?, ?> reply = (HashMap<?, ?>) login(phone, pwd).obj;
		CompanyInfo info = (CompanyInfo) reply.get("entInfo");
		GlobalApp.getInstance().getDatabase().save(info);
		Tools.saveLoginUserInfo(GlobalApp.getInstance().getAppPreferences(), true, phone, pwd, (String) reply.get("token"),
				info.getOpenid(), info.getCompanyid(), info.getEntname());
	}

	/** The token of a login that the server accepts. */
	public static String token(String phone, String pwd) {
		return (String) ((HashMap<?, ?>) login(phone, pwd).obj).get("token");
	}
}
