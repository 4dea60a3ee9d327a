/*
 * Drives the work-schedule screens through LoggedInHome: the job list, a job's roster for one day,
 * and changing a worker's shift from a popup of options. The tests check that a changed shift
 * stays on its own day and that changes before today are refused. They also check that the
 * next-day arrow hides at the job's end, that a change failing offline leaves the row as it was,
 * and that a company with no jobs is led to publish one. Helpers wait for each screen's loading
 * view before reading rows, and find the shift popup by searching every window for a list backed
 * by OptionAdapter.
 */
package com.melvetro.ent.workschedule;

import static com.melvetro.ent.evalucation.LoggedInHome.loaded;
import static com.melvetro.ent.evalucation.LoggedInHome.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.evalucation.LoggedInHome;
import com.melvetro.ent.recruit.ui.PubRecruitPageOneAc;
import com.melvetro.ent.workschedule.ui.WorkScheduleDetialAc;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kepler.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work schedules: the jobs, a job's roster by day, a worker's shift changed. */
@RunWith(RobolectricTestRunner.class)
public class WorkScheduleTest {

	/**
	 * Opens the job list from the home screen and waits for its loading view to finish, so the
	 * list rows exist when read.
	 */
	private static Activity openJobs(String phone, String pwd) {
		Activity main = LoggedInHome.open(phone, pwd, R.id.fm_main_job_time_rl);
		loaded(main, R.id.ac_ws_loading_cll);
		return main;
	}

	private static WorkScheduleDetialAc openRoster(ListView jobs, String job) {
		// Tapping a job row starts the detail screen, and its roster is read only after its own
		// loading view finishes.
		LoggedInHome.tap(jobs, row(jobs, job));
		WorkScheduleDetialAc detail = (WorkScheduleDetialAc) AppDriver.next();
		loaded(detail, R.id.ac_ws_detial_loading_cll);
		return detail;
	}

	/**
	 * Builds the date label the roster shows: the prefix, then the day offset from now as MM/dd.
	 * Calendar.add rolls the date across month and year ends.
	 */
	private static String day(int offset, String prefix) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return prefix + new SimpleDateFormat("MM/dd").format(c.getTime());
	}

	private static void step(WorkScheduleDetialAc detail, int arrow) {
		// Each arrow tap reloads the roster, so the helper waits for the loading view again before
		// the rows are read.
		detail.findViewById(arrow).performClick();
		loaded(detail, R.id.ac_ws_detial_loading_cll);
	}

	/** Taps the worker's shift and picks a shift in the popup at the bottom. */
	private static void pick(ListView roster, String name, String shift) {
		row(roster, name).findViewById(R.id.ap_ws_detial_order_tv).performClick();
		// The popup sits in a window of its own rather than the activity's, so every window's
		// views are searched. The first matching list is kept and later windows are skipped.
		ListView options = null;
		for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
			options = options != null ? options : options(v);
		}
		LoggedInHome.tap(options, row(options, shift));
	}

	/**
	 * A depth-first search that returns the first ListView whose adapter is an OptionAdapter, or
	 * null when nothing below v matches.
	 */
	private static ListView options(View v) {
		if (v instanceof ListView && ((ListView) v).getAdapter() instanceof OptionAdapter) {
			return (ListView) v;
		}
		// The instanceof test in the loop condition ends the loop at once for a plain View, so no
		// cast to ViewGroup is tried on it.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView found = options(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void aChangedShiftIsKeptForThatDayAndADayBeforeTodayIsRefused() {
		ListView jobs = openJobs("13800000001", "123456").findViewById(R.id.ac_ws_ltv);
		assertTrue(AppDriver.texts(row(jobs, "车展礼仪")).contains("未排班，请登录官网排班"));
		// A job with no schedule shows a tip dialog instead of its roster; confirming the dialog
		// only closes it and starts no activity.
		LoggedInHome.tap(jobs, row(jobs, "车展礼仪"));
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.texts(tip.getWindow().getDecorView()).contains(GlobalApp.getInstance().getString(R.string.ws_toast_tip)));
		tip.findViewById(R.id.dialog_confirm).performClick();
		assertTrue(!tip.isShowing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);

		assertTrue(AppDriver.texts(row(jobs, "周末餐厅服务员")).contains("已排班，可查看或修改班次"));
		WorkScheduleDetialAc detail = openRoster(jobs, "周末餐厅服务员");
		TextView date = detail.findViewById(R.id.ac_ws_detial_date_tv);
		// Only today's label carries a prefix; other days show the bare date, as the steps below
		// check.
		assertEquals(day(0, "今日"), date.getText().toString());
		ListView roster = detail.findViewById(R.id.ac_ws_detial_ltv);
		assertTrue(AppDriver.texts(row(roster, "刘芳")).contains("未排班"));
		pick(roster, "刘芳", "中班");
		AppDriver.waitFor("the change", () -> "排班成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppDriver.texts(row(roster, "刘芳")).contains("中班"));

		// the server holds the shift for today only
		step(detail, R.id.ac_ws_detial_date_next_iv);
		assertEquals(day(1, ""), date.getText().toString());
		assertTrue(AppDriver.texts(row(roster, "刘芳")).contains("未排班"));
		step(detail, R.id.ac_ws_detial_date_pre_iv);
		assertTrue(AppDriver.texts(row(roster, "刘芳")).contains("中班"));

		// A second step back from tomorrow reaches yesterday. The server refuses a change there,
		// and the row keeps its old text.
		step(detail, R.id.ac_ws_detial_date_pre_iv);
		assertEquals(day(-1, ""), date.getText().toString());
		pick(roster, "刘芳", "晚班");
		AppDriver.waitFor("the refusal", () -> "不可以修改今日之前的排班".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppDriver.texts(row(roster, "刘芳")).contains("未排班"));
	}

	@Test
	public void theNextDayArrowStopsAtTheJobsEndAndAFailedChangeSaysWhy() {
		ListView jobs = openJobs("13800000001", "123456").findViewById(R.id.ac_ws_ltv);
		WorkScheduleDetialAc detail = openRoster(jobs, "超市促销员");
		// One step forward reaches this job's last day, which hides the next arrow while the
		// previous arrow stays.
		step(detail, R.id.ac_ws_detial_date_next_iv);
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.ac_ws_detial_date_next_iv).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ac_ws_detial_date_pre_iv).getVisibility());

		ListView roster = detail.findViewById(R.id.ac_ws_detial_ltv);
		LoggedInHome.offline();
		// Counting toasts before the change lets the wait end on a new toast, even when its text
		// matches an earlier one.
		int toasts = ShadowToast.shownToastCount();
		pick(roster, "陈静", "晚班");
		AppDriver.waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts);
		assertEquals(detail.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.texts(row(roster, "陈静")).contains("未排班"));

		// a day that fails to load shows none of the workers of the day before
		step(detail, R.id.ac_ws_detial_date_pre_iv);
		// rowOrNull is used here because the row is expected to be absent after the failed load.
		assertNull(LoggedInHome.rowOrNull(roster, "陈静"));
	}

	@Test
	public void aCompanyWithoutJobsIsLedToPublishOne() throws Exception {
		// This test registers a fresh company directly through HttpClient before any screen opens.
		AppDriver.startServer();
		String phone = "13714000001";
		// Registration needs the verify code the server sent, read back from Store by phone
		// number, so the code request must come first.
		HttpClient.post(GlobalApp.getInstance(), "{\"method\":\"requestVerifyCode\",\"message\":{\"msisdn\":\"" + phone + "\",\"type\":\"register\"}}");
		JSONObject reg = new JSONObject().put("method", "register").put("message", new JSONObject().put("account", phone)
				.put("password", "123456").put("entName", "空店").put("verifyCode", Store.lastCode(phone)).put("rCode", ""));
		HttpClient.post(GlobalApp.getInstance(), reg.toString());

		Activity main = openJobs(phone, "123456");
		TextView tip = main.findViewById(R.id.ac_ws_load_tip_tv);
		assertEquals(main.getString(R.string.hava_no_data_click_to_pubrecruit), tip.getText().toString());
		// With no jobs, the load tip offers to publish one, and nothing starts until the tip is
		// tapped.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		tip.performClick();
		assertEquals(PubRecruitPageOneAc.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
