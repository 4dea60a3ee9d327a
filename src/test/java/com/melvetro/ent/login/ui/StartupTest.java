/*
 * Checks where StartupAC sends the user, in Robolectric with the test server started before each
 * test. A first start finishes the launcher and opens the guide, whose last page leads to the
 * login and marks the guide as seen. A start with a saved account and encrypted password opens
 * MainAc on its home tab with the home fragment shown.
 */
package com.melvetro.ent.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.DesUtils;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.MainPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job: the launcher routes a first start to the guide, then the login; a saved login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void server() {
		AppDriver.startServer();
	}

	@Test
	public void firstStartShowsTheGuideAndLeavingItOpensTheLogin() {
		// The launcher finishes itself right after routing.
		assertTrue(Robolectric.buildActivity(StartupAC.class).setup().get().isFinishing());
		LeadAC lead = (LeadAC) AppDriver.next();
		// Moves to the fourth page; the loop then takes the child page whose next arrow is visible
		// instead of relying on child order.
		lead.pager.setCurrentItem(3);
		View lastPage = null;
		for (int i = 0; i < lead.pager.getChildCount(); i++) {
			View page = lead.pager.getChildAt(i);
			if (page.findViewById(R.id.lt_lead_to_next_iv).getVisibility() == View.VISIBLE) {
				lastPage = page;
			}
		}
		lastPage.performClick();
		assertTrue(AppDriver.next() instanceof LoginAC);
		// the guide is shown once: the next start goes straight to the login
		Robolectric.buildActivity(StartupAC.class).setup();
		assertTrue(AppDriver.next() instanceof LoginAC);
	}

	@Test
	public void startWithASavedLoginOpensTheMainScreenOnItsHomeTab() {
		GlobalApp app = GlobalApp.getInstance();
		app.getAppPreferences().edit().putBoolean("is_the_first_enter_the_app", false)
				.putBoolean("last_login_suc_with_account", true).putString("last_login_suc_account", "13800000001")
				.putString("last_login_suc_pwd", DesUtils.encrypt("123456")).commit();
		Robolectric.buildActivity(StartupAC.class).setup();
		Activity main = AppDriver.next();
		assertTrue(main instanceof MainAc);
		// autoLogin marks a start made from saved credentials.
		assertEquals("autoLogin", main.getIntent().getStringExtra("from"));
		assertTrue(main.findViewById(R.id.ac_main_tab_home).isSelected());
		MainAc mainAc = (MainAc) main;
		assertTrue(mainAc.getSupportFragmentManager().findFragmentById(R.id.ac_main_content) instanceof MainPageFragment);
	}
}
