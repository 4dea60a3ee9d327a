/*
 * Walks the recruit jobs of the main screen's recruit tab against the test server, and provides
 * the helpers RecruitRulesTest imports statically. openRecruitTab stores a login, starts MainAc
 * and opens the tab. rows rebuilds a list's rows from its adapter. choose and pickDate work the
 * option popups and the calendar dialog. started consumes the next started intent, and stored
 * reads a posting back from the server's kepler.Store by reflection. The tests publish a job,
 * republish one from a history template or from the expired tab, cancel a review, and handle
 * applicants. Results between the publishing screens are passed back by hand with receiveResult.
 */
package com.melvetro.ent.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.login.task.LoginReplies;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.OptionModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kepler.Store;

/** The recruit jobs from the main screen's 兼职管理 tab; the seed's company 10002 is this area's. */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobsTest {

	/**
	 * Holds the id of the applicant list on the applicant-handling screen, used by
	 * handleTheApplicantsOfAPosting.
	 */
	static final int OH = R.id.ac_oh_ltv;

	@Before
	public void server() {
		// Every test here starts the server before it opens any screen.
		AppDriver.startServer();
	}

	/** Logs in as LoginAC does, opens MainAc and its recruit tab. */
	static ActivityController<MainAc> openRecruitTab() throws Exception {
		// Stores the credentials as LoginAC does, so MainAc started with from=manual can log in on
		// its own.
		LoginReplies.saveLogin("13800000012", "123456");
		ActivityController<MainAc> main = Robolectric.buildActivity(MainAc.class, new Intent().putExtra("from", "manual")).setup();
		// A selected chat tab is taken as the sign that the main screen has finished its start-up
		// login; only then is the recruit tab opened.
		AppDriver.waitFor("the chat login", () -> main.get().findViewById(R.id.ac_main_tab_chat).isSelected());
		tab(main.get(), R.id.ac_main_tab_recruit);
		return main;
	}

	static void waitLoaded(Activity a, int loadingId) {
		// A list counts as loaded once its loading layout is GONE; an error or empty reply also
		// ends the wait this way.
		AppDriver.waitFor("the list", () -> a.findViewById(loadingId).getVisibility() == View.GONE);
	}

	static void tab(MainAc main, int tabId) {
		main.findViewById(tabId).performClick();
		waitLoaded(main, R.id.fm_recruit_loading_cll);
	}

	/** A list's rows as its adapter makes them, without the XListView header and footer. */
	static List<View> rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		List<View> rows = new ArrayList<>();
		// Positions 0 and count-1 are the XListView header and footer. A count of 5, for example,
		// yields positions 1 to 3, three rows. getView with a null convertView builds a fresh row
		// from the adapter's data, so clicks on it run the adapter's listeners for that position.
		for (int i = 1; i < list.getCount() - 1; i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	static View row(Activity a, int listId, int i) {
		return rows(a, listId).get(i);
	}

	static View view(Object on, int id) {
		// Accepts an Activity or a View, so one helper serves whole screens and single rows. Any
		// other type fails the cast.
		return on instanceof Activity ? ((Activity) on).findViewById(id) : ((View) on).findViewById(id);
	}

	static void click(Object on, int id) {
		view(on, id).performClick();
	}

	static List<String> titles(Activity a, int listId, int titleId) {
		return rows(a, listId).stream().map(r -> text(r, titleId)).toList();
	}

	static List<String> jobs(Activity main) {
		return titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name);
	}

	static String button(Activity main) {
		// Reads the action text of the list's first row; its wording depends on the selected tab.
		return text(row(main, R.id.fm_recruit_ltv, 0), R.id.ap_recruiting_num);
	}

	static String text(Object on, int id) {
		return ((TextView) view(on, id)).getText().toString();
	}

	static void set(Object on, int id, String value) {
		((TextView) view(on, id)).setText(value);
	}

	/** Taps a row, then the option in the popup it shows. */
	static void choose(Activity a, int rowId, String option) {
		a.findViewById(rowId).performClick();
		// The latest popup's content must be a ListView of OptionModel. An option that is not
		// found is simply not clicked, and no error is raised.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getCount(); i++) {
			if (((OptionModel) list.getItemAtPosition(i)).getDisContent().equals(option)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
	}

	/** Taps a date field, then in the calendar dialog the day so many days from today. */
	static void pickDate(Activity a, int fieldId, int days) {
		a.findViewById(fieldId).performClick();
		// The calendar dialog's content has the month list as its first child.
		ListView picker = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		for (int m = 0; m < picker.getCount(); m++) {
			ViewGroup month = (ViewGroup) picker.getAdapter().getView(m, null, picker);
			// Calendar.MONTH counts from 0, hence the +1. March, for example, is month 2 and is
			// matched as "3月" after the year and "年".
			if (AppDriver.texts(month).get(0).equals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月")) {
				// Children from index 2 on are week rows of seven day cells. Disabled cells are
				// skipped, so a day outside the allowed range leaves the field and the dialog as
				// they were; RecruitRulesTest relies on this.
				for (int w = 2; w < month.getChildCount(); w++) {
					for (int d = 0; d < 7; d++) {
						TextView cell = (TextView) ((ViewGroup) month.getChildAt(w)).getChildAt(d);
						if (cell.isEnabled() && cell.getText().toString().equals("" + day.get(Calendar.DATE))) {
							cell.performClick();
						}
					}
				}
			}
		}
	}

	static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
	}

	static void waitToast(String text) {
		AppDriver.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static Intent started() {
		// A one-element array lets the lambda hand out what it found. getNextStartedActivity
		// consumes the intent, so each started screen is returned once only.
		Intent[] got = new Intent[1];
		AppDriver.waitFor("a started screen",
				() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return got[0];
	}

	static JSONObject stored(String id) throws Exception {
		// Reflection on the static field last and its postings list gives the server's stored JSON
		// of a posting. null is returned when no posting has that id.
		Field last = Store.class.getDeclaredField("last"), postings = Store.class.getDeclaredField("postings");
		last.setAccessible(true);
		postings.setAccessible(true);
		for (Object p : (List<?>) postings.get(last.get(null))) {
			if (((JSONObject) p).optString("id").equals(id)) {
				return (JSONObject) p;
			}
		}
		return null;
	}

	/** Re-publish step two: moves the dates, submits, follows it to the radar. */
	static JSONObject submitRepublish(Activity one) throws Exception {
		// Step one is taken as already filled, either from a template or from an expired posting.
		// Only the end and deadline dates are moved, to 30 and 10 days ahead.
		click(one, R.id.ac_pub_re1_continue_bt);
		Activity two = AppDriver.next();
		pickDate(two, R.id.ac_pub_re2_end_date_gtv, 30);
		pickDate(two, R.id.ac_pub_re2_deadline_date_gtv, 10);
		click(two, R.id.ac_pub_re2_finish_bt);
		Intent radar = started();
		assertEquals("com.melvetro.ent.main.ui.RadarAc", radar.getComponent().getClassName());
		// Step two ends with code 917. Once that is delivered to step one, step one ends with 916,
		// which is the code the callers pass on further up.
		assertEquals(917, shadowOf(two).getResultCode());
		shadowOf(one).receiveResult(two.getIntent(), 917, null);
		assertEquals(916, shadowOf(one).getResultCode());
		assertTrue(two.isFinishing() && one.isFinishing());
		return stored(radar.getStringExtra("parttimeid"));
	}

	@Test
	public void postingsShowUnderTheirTabs() throws Exception {
		MainAc main = openRecruitTab().get();
		View row = row(main, R.id.fm_recruit_ltv, 0);
		assertEquals(List.of("仓库理货员", "[其他] 长期兼职-周结"), AppDriver.texts(row).subList(0, 2));
		assertTrue(text(row, R.id.ap_recruiting_num).startsWith("待处理 "));
		tab(main, R.id.fm_recruit_out_of_date);
		assertTrue(jobs(main).contains("展会传单派发"));
		assertEquals("重新发布", button(main));
		tab(main, R.id.fm_recruit_check_pending);
		assertEquals("取消审核", button(main));
	}

	@Test
	public void publishAJobOpensTheRadarAndTheJobWaitsForReview() throws Exception {
		// The two location properties are cleared in the finally block, so later tests don't see
		// them.
		System.setProperty("location.address", "港城路1号");
		System.setProperty("location.longitude", "106.6");
		try {
			ActivityController<MainAc> main = openRecruitTab();
			click(main.get().findViewById(R.id.fm_recruit_title), R.id.common_head_right_iv);
			// The main screen is paused as if covered by the publishing screens, and resumed only
			// after their results are delivered.
			main.pause();
			Activity one = AppDriver.next();
			set(one, R.id.ac_pub_re1_job_title_et, "装卸工");
			set(one, R.id.ac_pub_re1_people_count_et, "4");
			set(one, R.id.ac_pub_re1_wage_treatment_et, "200");
			// The second pay-unit choice is stored as the per-day unit, as the expected salary
			// fields below show.
			click(one, R.id.ac_pub_re1_wage_treatment_choose_tv2);
			choose(one, R.id.ac_pub_re1_work_time_rl, "短期兼职");
			choose(one, R.id.ac_pub_re1_work_type_rl, "其他");
			choose(one, R.id.ac_pub_re1_pay_period_rl, "日结");
			set(one, R.id.ac_pub_re1_job_des_et, "搬运。");
			click(one, R.id.ac_pub_re1_continue_bt);

			Activity two = AppDriver.next();
			assertEquals("李主管 13800000012", text(two, R.id.ac_pub_re2_contact_et) + " " + text(two, R.id.ac_pub_re2_contact_phone_et));
			pickDate(two, R.id.ac_pub_re2_start_date_gtv, 1);
			pickDate(two, R.id.ac_pub_re2_end_date_gtv, 40);
			pickDate(two, R.id.ac_pub_re2_deadline_date_gtv, 20);
			Calendar end = Calendar.getInstance();
			end.add(Calendar.DATE, 40);
			String y = end.get(Calendar.YEAR) + "", m = end.get(Calendar.MONTH) + 1 + "", d = end.get(Calendar.DATE) + "";
			assertEquals(y + "/" + m + "/" + d, text(two, R.id.ac_pub_re2_end_date_gtv));
			choose(two, R.id.ac_pub_re2_work_area_rl, "江北区");
			set(two, R.id.ac_pub_re2_interview_addresse_et, "建新路");
			click(two, R.id.ac_pub_re2_location2_iv);
			assertEquals("港城路1号", text(two, R.id.ac_pub_re2_work_addresse_et));
			click(two, R.id.ac_pub_re2_finish_bt);

			Intent radar = started();
			assertEquals("com.melvetro.ent.main.ui.RadarAc", radar.getComponent().getClassName());
			assertEquals("true 其他", radar.getBooleanExtra("fromPubRecruit", false) + " " + radar.getStringExtra("jobType"));
			JSONObject job = stored(radar.getStringExtra("parttimeid"));
			String[] keys = {"companyid", "advertisetitle", "numbers", "salary", "timecount", "expiretime", "advertiseposition",
					"sumarisetime", "linkman", "address", "workarea", "county", "locationx", "endterm"};
			// Replaces each key with the stored value in place, so the joined line can be compared
			// in one assertion. The stored end date has no zero padding and uses '-', while the
			// field shows '/'.
			for (int i = 0; i < keys.length; i++) {
				keys[i] = job.getString(keys[i]);
			}
			assertEquals("10002|装卸工|4|200|元/天|短期兼职|其他|日结|李主管|建新路|港城路1号|江北区|106.6|"
					+ y + "-" + m + "-" + d, String.join("|", keys));

			// Results are delivered up the chain by hand, from step two to step one to the main
			// screen, because the screens are not started through the main screen's own calls.
			shadowOf(one).receiveResult(two.getIntent(), shadowOf(two).getResultCode(), null);
			assertTrue(two.isFinishing() && one.isFinishing());
			shadowOf(main.get()).receiveResult(one.getIntent(), shadowOf(one).getResultCode(), null);
			main.resume();
			waitLoaded(main.get(), R.id.fm_recruit_loading_cll);
			// a reply still on its way must not add its rows again
			long late = System.currentTimeMillis() + 1000;
			AppDriver.waitFor("late replies", () -> System.currentTimeMillis() > late);
			// After publishing, the main screen switches to the pending-review tab, where the new
			// job must appear exactly once.
			assertTrue(main.get().findViewById(R.id.fm_recruit_check_pending).isSelected());
			assertEquals(1, jobs(main.get()).stream().filter("装卸工"::equals).count());
		} finally {
			System.clearProperty("location.address");
			System.clearProperty("location.longitude");
		}
	}

	@Test
	public void republishFromAHistoryTemplate() throws Exception {
		MainAc main = openRecruitTab().get();
		click(main.findViewById(R.id.fm_recruit_title), R.id.common_head_right_iv);
		Activity pub = AppDriver.next();
		click(pub, R.id.common_head_right_tv);
		Activity history = AppDriver.next();
		waitLoaded(history, R.id.ac_ws_loading_cll);
		ListView list = (ListView) history.findViewById(R.id.ac_ws_ltv);
		// Position 2 is the second template, since position 0 is the header.
		list.performItemClick(null, 2, 2);
		// a pull-refresh drops the pick with the rows
		AppDriver.pull(list);
		AppDriver.waitFor("the refresh", () -> AppDriver.texts(list).toString().contains("上次更新"));
		// After the refresh no row keeps its mark, so confirming without picking again prompts the
		// user to choose a template.
		assertEquals(View.INVISIBLE, row(history, R.id.ac_ws_ltv, 1).findViewById(R.id.ap_ht_select_iv).getVisibility());
		click(history, R.id.common_head_right_tv);
		assertEquals("请选择历史模板", ShadowToast.getTextOfLatestToast());
		// Picking the second template and then the first leaves only the first marked, so one pick
		// replaces the other.
		list.performItemClick(null, 2, 2);
		list.performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, row(history, R.id.ac_ws_ltv, 0).findViewById(R.id.ap_ht_select_iv).getVisibility());
		assertEquals(View.INVISIBLE, row(history, R.id.ac_ws_ltv, 1).findViewById(R.id.ap_ht_select_iv).getVisibility());
		click(history, R.id.common_head_right_tv);

		Activity one = AppDriver.next();
		JSONObject template = stored(one.getIntent().getStringExtra("parttimeid"));
		AppDriver.waitFor("the template", () -> text(one, R.id.ac_pub_re1_job_title_et).length() > 0);
		assertEquals(titles(history, R.id.ac_ws_ltv, R.id.ap_ht_title_tv).get(0), text(one, R.id.ac_pub_re1_job_title_et));
		assertEquals(template.getString("positiondescription"), text(one, R.id.ac_pub_re1_job_des_et));
		// The stored unit picks which of the three unit buttons must be selected: hourly is index
		// 0, daily 1, monthly 2.
		int unit = List.of("元/时", "元/天", "元/月").indexOf(template.getString("timecount"));
		assertTrue(one.findViewById(new int[] {R.id.ac_pub_re1_wage_treatment_choose_tv1, R.id.ac_pub_re1_wage_treatment_choose_tv2,
				R.id.ac_pub_re1_wage_treatment_choose_tv3}[unit]).isSelected());
		set(one, R.id.ac_pub_re1_job_title_et, "夜班理货员");
		JSONObject job = submitRepublish(one);
		assertEquals("夜班理货员 review " + template.getString("workarea"),
				job.getString("advertisetitle") + " " + job.getString("audit") + " " + job.getString("workarea"));

		// 916 from step one makes the history screen end with 914. Once 914 reaches the publishing
		// screen, it ends with 915 and finishes.
		shadowOf(history).receiveResult(one.getIntent(), 916, null);
		assertEquals(914, shadowOf(history).getResultCode());
		shadowOf(pub).receiveResult(history.getIntent(), 914, null);
		assertEquals(915, shadowOf(pub).getResultCode());
		assertTrue(pub.isFinishing());
	}

	@Test
	public void republishAnExpiredPostingFromTheList() throws Exception {
		ActivityController<MainAc> main = openRecruitTab();
		tab(main.get(), R.id.fm_recruit_out_of_date);
		View row = row(main.get(), R.id.fm_recruit_ltv, 0);
		String title = text(row, R.id.ap_recruiting_job_name);
		// The action button of an expired row opens step one filled from that posting. The wait
		// below ends once its title has arrived.
		click(row, R.id.ap_recruiting_num);
		main.pause();
		Activity one = AppDriver.next();
		AppDriver.waitFor("the posting", () -> text(one, R.id.ac_pub_re1_job_title_et).equals(title));
		assertEquals("review", submitRepublish(one).getString("audit"));
		shadowOf(main.get()).receiveResult(one.getIntent(), 916, null);
		main.resume();
		waitLoaded(main.get(), R.id.fm_recruit_loading_cll);
		assertTrue(main.get().findViewById(R.id.fm_recruit_check_pending).isSelected());
		assertTrue(jobs(main.get()).contains(title));
	}

	@Test
	public void cancelTheReviewOfAPosting() throws Exception {
		MainAc main = openRecruitTab().get();
		tab(main, R.id.fm_recruit_check_pending);
		List<String> before = jobs(main);
		click(row(main, R.id.fm_recruit_ltv, 0), R.id.ap_recruiting_num);
		// The confirm dialog asks about cancelling the review; once confirmed, the first row
		// leaves the list in place.
		assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认取消改兼职审核么？"));
		confirmDialog();
		waitToast("已取消审核");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(before.subList(1, before.size()), jobs(main));
		// Reloading the tab shows that the cancelled posting is gone on the server too, not just
		// from the shown list.
		tab(main, R.id.fm_recruit_check_pending);
		assertFalse(jobs(main).contains(before.get(0)));
	}

	@Test
	public void handleTheApplicantsOfAPosting() throws Exception {
		ActivityController<MainAc> main = openRecruitTab();
		assertEquals("待处理 2", button(main.get()));
		((ListView) main.get().findViewById(R.id.fm_recruit_ltv)).performItemClick(null, 1, 1);
		main.pause();
		Activity handle = AppDriver.next();
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		assertEquals(List.of("李小明", "服务员", " 同意 ", " 拒绝 "), AppDriver.texts(row(handle, OH, 0)));

		click(row(handle, OH, 0), R.id.ap_oh_pritrait);
		Intent p = started();
		assertEquals("com.melvetro.ent.main.ui.PersonalCenterMainAC u1 311 0", p.getComponent().getClassName() + " "
				+ p.getStringExtra("userOpenId") + " " + p.getStringExtra("applyId") + " " + p.getIntExtra("from", -1));

		// Agreeing and then refusing each remove a row, so the two pending applicants leave the
		// list empty.
		click(row(handle, OH, 0), R.id.ap_oh_agree_tv);
		confirmDialog();
		waitToast("已邀请面试");
		click(row(handle, OH, 0), R.id.ap_oh_refuse_tv);
		confirmDialog();
		waitToast("已拒绝");
		assertEquals(0, rows(handle, OH).size());

		click(handle, R.id.ac_oh_wait_hire);
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		assertEquals(List.of("李小明", "张伟"), titles(handle, OH, R.id.ap_oh_name_tv));
		View hire = row(handle, OH, 0);
		assertEquals(List.of("李小明", "服务员", " 录用 ", " 拒绝 "), AppDriver.texts(hire));
		// Hiring does not remove the row; it turns the row into one that waits for the user's
		// confirmation.
		click(hire, R.id.ap_oh_agree_tv);
		confirmDialog();
		waitToast("已发出录用通知，等待用户确认");
		assertEquals(List.of("李小明", "服务员", " 待用户确认 "), AppDriver.texts(row(handle, OH, 0)));

		click(handle, R.id.ac_oh_already_hire);
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		List<String> decided = rows(handle, OH).stream().map(r -> String.join(" ", AppDriver.texts(r))).toList();
		assertTrue(decided.toString(), decided.containsAll(List.of("刘芳 礼仪 已录用", "赵磊 服务员 被拒绝", "陈静 礼仪 已拒绝")));

		handle.finish();
		// Resuming the main screen reloads its list, so the pending count now reads 0.
		main.resume();
		waitLoaded(main.get(), R.id.fm_recruit_loading_cll);
		assertEquals("待处理 0", button(main.get()));
	}
}
