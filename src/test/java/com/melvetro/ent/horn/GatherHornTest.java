/*
 * Tests the gather horn flow in Robolectric against the test server: the job list, the workers of
 * one job, picking them, and the notice screen. openWorkers goes from the home tile to a job's
 * worker screen, and mark returns the pick marker inside a worker's row, whose selected state is
 * the pick. The first test walks the picking rules through to a text message notice; the second
 * covers a job without workers and a send that fails with the network taken away.
 */
package com.melvetro.ent.horn;

import static com.melvetro.ent.evalucation.LoggedInHome.loaded;
import static com.melvetro.ent.evalucation.LoggedInHome.row;
import static com.melvetro.ent.evalucation.LoggedInHome.rowOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.evalucation.LoggedInHome;
import com.melvetro.ent.horn.ui.GatherHornEmpAc;
import com.melvetro.ent.horn.ui.GatherHornSendAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gather horn: a job, its workers picked one by one or all, a notice sent to them. */
@RunWith(RobolectricTestRunner.class)
public class GatherHornTest {

	/**
	 * Waits for the job's row before tapping it, and for the worker list's loading view to go
	 * before returning.
	 */
	private static GatherHornEmpAc openWorkers(String job) {
		Activity horn = LoggedInHome.open(R.id.fm_main_gather_horn_rl);
		ListView jobs = horn.findViewById(R.id.ac_gh_ltv);
		LoggedInHome.tap(jobs, row(jobs, job));
		GatherHornEmpAc emp = (GatherHornEmpAc) AppDriver.next();
		loaded(emp, R.id.ac_gh_loading_cll);
		return emp;
	}

	private static View mark(ListView workers, String name) {
		return row(workers, name).findViewById(R.id.ap_gh_selected_tv);
	}

	@Test
	public void pickedWorkersGetATextMessageNoticeAndNothingPickedOnlyPrompts() {
		Activity horn = LoggedInHome.open(R.id.fm_main_gather_horn_rl);
		ListView jobs = horn.findViewById(R.id.ac_gh_ltv);
		assertTrue(AppDriver.texts(row(jobs, "周末餐厅服务员")).contains("[服务员] 长期-日结"));
		// Only the job list is checked here: the expired job must not appear in it.
		assertNull("an expired job calls no one", rowOrNull(jobs, "超市促销员"));

		GatherHornEmpAc emp = openWorkers("周末餐厅服务员");
		ListView workers = emp.findViewById(R.id.ac_gh_ltv);
		assertTrue(AppDriver.texts(row(workers, "刘芳")).contains("礼仪"));
		View sendNotice = emp.findViewById(R.id.ac_gh_send_notification_tv), all = emp.findViewById(R.id.ac_gh_select_all_tv);
		all.performClick();
		assertTrue(all.isSelected() && mark(workers, "刘芳").isSelected());
		row(workers, "刘芳").performClick();
		// Tapping the whole row toggles that worker off and also clears the select-all state.
		assertFalse(mark(workers, "刘芳").isSelected() || all.isSelected());
		mark(workers, "刘芳").performClick();
		// The marker itself toggles the pick back on.
		assertTrue(mark(workers, "刘芳").isSelected());
		// a pull-refresh shows the rows unpicked, and nobody is picked
		AppDriver.pull(workers);
		// The refresh counts as done once the list's header shows its last-update text.
		AppDriver.waitFor("the refresh", () -> AppDriver.texts(workers).toString().contains("上次更新"));
		assertFalse(mark(workers, "刘芳").isSelected());
		sendNotice.performClick();
		assertEquals("当前没有选择用户", ShadowToast.getTextOfLatestToast());
		// No activity was queued, so an empty pick never reaches the notice screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		mark(workers, "刘芳").performClick();
		sendNotice.performClick();

		GatherHornSendAc send = (GatherHornSendAc) AppDriver.next();
		View sendButton = send.findViewById(R.id.common_head_right_tv), sms = send.findViewById(R.id.ac_gh_send_messgae_tv);
		// An empty notice is refused with a prompt.
		sendButton.performClick();
		assertEquals("请编辑通知内容", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.ac_gh_send_et)).setText("明早8点到店集合");
		sms.performClick();
		// Choosing the text message option leaves the other channel option unselected.
		assertTrue(sms.isSelected() && !send.findViewById(R.id.ac_gh_send_wengweng_tv).isSelected());
		sendButton.performClick();
		// The send screen finishing is taken as the notice being accepted.
		AppDriver.waitFor("the notice", send::isFinishing);
		assertEquals("召集号已发出", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aJobWithoutWorkersShowsTheTipAndAFailedSendSaysWhyAndStays() {
		GatherHornEmpAc none = openWorkers("车展礼仪");
		// A job with no workers shows the no-data tip in the tip view.
		assertEquals(none.getString(R.string.no_data), ((android.widget.TextView) none.findViewById(R.id.ac_gh_load_tip_tv)).getText());

		GatherHornEmpAc emp = openWorkers("周末餐厅服务员");
		emp.findViewById(R.id.ac_gh_select_all_tv).performClick();
		emp.findViewById(R.id.ac_gh_send_notification_tv).performClick();
		GatherHornSendAc send = (GatherHornSendAc) AppDriver.next();
		((EditText) send.findViewById(R.id.ac_gh_send_et)).setText("明早8点到店集合");
		LoggedInHome.offline();
		int toasts = ShadowToast.shownToastCount();
		send.findViewById(R.id.common_head_right_tv).performClick();
		AppDriver.waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts);
		assertEquals(send.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());
		// On failure the send screen stays open for another try.
		assertFalse(send.isFinishing());
	}
}
