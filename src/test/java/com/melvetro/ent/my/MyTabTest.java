/*
 * Exercises the My tab of the main screen after a real pass through the startup and login screens.
 * openMyTab is the shared entry point, also used by FeedbackTest: it starts the test server,
 * clears the first-run flag, logs in with a phone number and waits until the balance has loaded.
 * text reads a TextView, badge reads the resource id of the drawable right of the company name,
 * and click returns the intent a tap started. The tests check the summary, the screen each row
 * opens, and logging out.
 */
package com.melvetro.ent.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.company.ui.CompanyApproveAc;
import com.melvetro.ent.company.ui.CompanyInfoAC;
import com.melvetro.ent.login.ui.LoginAC;
import com.melvetro.ent.login.ui.StartupAC;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.SimpleWebViewAC;
import com.melvetro.ent.my.ui.FeedBackAC;
import com.melvetro.ent.set.ui.SettingsAC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab: the company's summary, its rows, and logging out. Seed company 13800000151 is certified. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

	/** Starts the app, logs in on its login screen and opens the My tab of the main screen. */
	static MainAc openMyTab(String phone) {
		// Started before any screen, so the login and balance requests made below can be answered.
		AppDriver.startServer();
		// Committed before StartupAC is built, so the startup screen sees it; the code below
		// expects the login screen to come next.
		GlobalApp.getInstance().getAppPreferences().edit().putBoolean("is_the_first_enter_the_app", false).commit();
		Robolectric.buildActivity(StartupAC.class).setup();
		Activity login = AppDriver.next();
		((EditText) login.findViewById(R.id.ac_lg_username_et)).setText(phone);
		((EditText) login.findViewById(R.id.ac_lg_pwd_et)).setText("123456");
		login.findViewById(R.id.ac_lg_login_btn).performClick();
		// The login screen finishing marks a successful login; only then is the next screen taken
		// as the MainAc.
		AppDriver.waitFor("the login", login::isFinishing);
		MainAc main = (MainAc) AppDriver.next();
		main.findViewById(R.id.ac_main_tab_my).performClick();
		// The balance view may not exist until the My fragment is created, hence the null check.
		// "0" counts as not loaded yet, so this helper suits only seed companies whose balance is
		// not 0.
		AppDriver.waitFor("the balance", () -> main.findViewById(R.id.fm_my_balance_count_tv) != null
				&& !"0".equals(text(main, R.id.fm_my_balance_count_tv)));
		return main;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The drawable resource shown right of the company's name. */
	static int badge(Activity a) {
		// getCompoundDrawables returns left, top, right, bottom, so index 2 is the drawable on the
		// right of the name.
		Drawable right = ((TextView) a.findViewById(R.id.fm_my_name_tv)).getCompoundDrawables()[2];
		return shadowOf(right).getCreatedFromResId();
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// peekNextStartedActivity reads the intent without consuming it, so a later AppDriver.next
		// can still take the same started screen.
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	@Test
	public void myTabShowsTheStoredNameAndPictureAndTheServersBalanceAndBadge() {
		MainAc main = openMyTab("13800000151");
		assertEquals("36.50", text(main, R.id.fm_my_balance_count_tv));
		assertEquals("深圳蜂巢会展服务有限公司", text(main, R.id.fm_my_name_tv));
		assertEquals(R.drawable.ic_already_authentication, badge(main));
		// the server's 96-pixel placeholder, not the 64-pixel default picture
		ImageView avatar = (ImageView) main.findViewById(R.id.fm_my_head_portrait_civ);
		// A width of 96 tells the server's picture apart from the 64-pixel default, which would
		// also be a BitmapDrawable.
		AppDriver.waitFor("the company picture", () -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 96);
	}

	@Test
	public void rowsOpenTheirScreens() {
		MainAc main = openMyTab("13800000151");
		Intent info = click(main, R.id.fm_my_head_portrait_civ);
		assertEquals("10151", info.getStringExtra("resumeId"));
		assertTrue(AppDriver.next() instanceof CompanyInfoAC);
		Intent approve = click(main, R.id.fm_my_name_tv);
		assertEquals("3", approve.getStringExtra("status"));
		assertEquals("陈小姐", approve.getStringExtra("linkman"));
		assertTrue(AppDriver.next() instanceof CompanyApproveAc);
		// The manual and FAQ rows load the same address into the web screen; only their titles
		// differ.
		click(main, R.id.fm_my_user_manual_rl);
		Activity manual = AppDriver.next();
		assertEquals("操作帮助", text(manual, R.id.common_head_title_tv));
		assertEquals("http://jobs.example/phone/cjwt.jsp",
				shadowOf((WebView) manual.findViewById(R.id.ac_swv_content_wv)).getLastLoadedUrl());
		click(main, R.id.fm_my_FAQ_rl);
		Activity faq = AppDriver.next();
		assertTrue(faq instanceof SimpleWebViewAC);
		assertEquals("常见问题", text(faq, R.id.common_head_title_tv));
		assertEquals("http://jobs.example/phone/cjwt.jsp",
				shadowOf((WebView) faq.findViewById(R.id.ac_swv_content_wv)).getLastLoadedUrl());
		click(main, R.id.fm_my_setting_rl);
		assertTrue(AppDriver.next() instanceof SettingsAC);
		click(main, R.id.fm_my_feedback_rl);
		assertTrue(AppDriver.next() instanceof FeedBackAC);
	}

	@Test
	public void logoutOpensTheLoginAndTheNextStartGoesToTheLogin() {
		MainAc main = openMyTab("13800000151");
		// Logout finishes the main screen at once, opens the login screen and clears the
		// last-login-with-account flag. A fresh start therefore also lands on the login screen.
		main.findViewById(R.id.fm_my_logout_bt).performClick();
		assertTrue(main.isFinishing());
		assertTrue(AppDriver.next() instanceof LoginAC);
		assertFalse(GlobalApp.getInstance().isLastLoginWithAccount());
		Robolectric.buildActivity(StartupAC.class).setup();
		assertTrue(AppDriver.next() instanceof LoginAC);
	}
}
