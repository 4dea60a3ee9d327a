package com.melvetro.ent.login.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.model.CompanyInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginTask as LoginAC runs it, through HttpClient, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

	/** The reply LoginTask hands its handler (also used by the other login and settings tests). */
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

	/** The token of a login that the server accepts. */
	public static String token(String phone, String pwd) {
		return (String) ((HashMap<?, ?>) login(phone, pwd).obj).get("token");
	}

	@Test
	public void registeredAccountGetsTokenAndCompanyInfoAndWrongPasswordGetsServersMessage() {
		AppDriver.startServer();
		Message ok = login("13800000001", "123456");
		assertEquals(0, ok.what);
		HashMap<?, ?> map = (HashMap<?, ?>) ok.obj;
		assertFalse(((String) map.get("token")).isEmpty());
		assertEquals("13800000001", ((CompanyInfo) map.get("entInfo")).getAccount());

		Message wrong = login("13800000001", "654321");
		assertEquals(1, wrong.what);
		assertEquals("密码错误", ((HashMap<?, ?>) wrong.obj).get("resultDec"));
	}
}
