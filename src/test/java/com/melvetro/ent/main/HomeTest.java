/*
 * Tests the home tab of MainAc in Robolectric after a real login against the test server. login
 * saves what a manual login saves and marks the guide as seen, so openMain's StartupAC start goes
 * straight to MainAc. The badge test fetches getHome itself and compares the shown count and dots
 * with that reply, then taps notices with raw touch events and checks which pages start.
 */
package com.melvetro.ent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.customview.ScrollLayout;
import com.melvetro.ent.login.task.LoginReplies;
import com.melvetro.ent.login.ui.StartupAC;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.SimpleWebViewAC;
import com.melvetro.ent.recruit.ui.PubRecruitPageOneAc;
import com.melvetro.ent.tool.Tools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab: the notice carousel, the badges from getHome, a tapped notice, the publish tile. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Logs the seed company in and saves what LoginAC.onLoginSuccess saves. */
	static void login() {
		AppDriver.startServer();
		LoginReplies.saveLogin("13800000001", "123456");
		GlobalApp.getInstance().getAppPreferences().edit().putBoolean("is_the_first_enter_the_app", false).commit();
	}

	/** Starts the app after a login: the saved login opens MainAc on its home tab. */
	static MainAc openMain() {
		login();
		Robolectric.buildActivity(StartupAC.class).setup();
		return (MainAc) AppDriver.next();
	}

	/**
	 * Sends a down and, 50 ms later, an up at the same point through touch dispatch, so a view
	 * that reacts to touch events and not only to performClick receives the tap.
	 */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void homeTabShowsNoticesAndBadgesTurnsTheCarouselAndOpensATappedNotice() throws Exception {
		MainAc main = openMain();
		ScrollLayout notices = (ScrollLayout) main.findViewById(R.id.nhl_notice_sl);
		TextView resumes = (TextView) main.findViewById(R.id.fm_main_unread_resume_tv);
		// Waits until both notices and the résumé line are filled in.
		AppDriver.waitFor("the notices and the badges",
				() -> notices.getChildCount() == 2 && resumes.getText().toString().startsWith("您的人才库里有"));
		// One indicator point per notice.
		assertEquals(2, ((android.view.ViewGroup) main.findViewById(R.id.nhl_notice_point_ll)).getChildCount());

		// the badges show what the server holds now
		JsonRequest req = JsonRequest.create("getHome");
		req.put("token", Tools.getCurrentEntToken(GlobalApp.getInstance().getAppPreferences()));
		req.put("message", new JSONObject().put("companyid", "10001"));
		// Asks the server directly, so the expected badges are the server's current values rather
		// than fixed numbers.
		JSONObject home = new JSONObject(HttpClient.post(main, req.toString()));
		assertEquals("您的人才库里有" + home.getString("resumeCompany") + "份简历", resumes.getText().toString());
		// Each red dot must be visible exactly when its count is above zero.
		assertEquals(home.getInt("comment") > 0, main.findViewById(R.id.fm_main_evalucation_red_iv).getVisibility() == View.VISIBLE);
		assertEquals(home.getInt("apply") > 0, main.findViewById(R.id.ac_main_recruit_point).getVisibility() == View.VISIBLE);

		// a tap on the first notice opens its page
		tap(main.findViewById(R.id.fm_main_event_rl));
		Intent page = started();
		assertEquals(SimpleWebViewAC.class.getName(), page.getComponent().getClassName());
		assertEquals("http://jobs.example/phone/cjwt.jsp", page.getStringExtra("url"));
		// Exactly one activity was started by the tap.
		assertNull(started());

		// the carousel turns by itself to the second notice, whose empty url opens nothing
		AppDriver.waitFor("the carousel to turn", () -> notices.getCurScreen() == 1);
		tap(main.findViewById(R.id.fm_main_event_rl));
		assertNull(started());
	}

	@Test
	public void thePublishTileOpensThePublishForm() {
		MainAc main = openMain();
		// performClick returns true only when a click listener is set on the tile.
		assertTrue(main.findViewById(R.id.fm_main_pub_job_rl).performClick());
		assertEquals(PubRecruitPageOneAc.class.getName(), started().getComponent().getClassName());
	}
}
