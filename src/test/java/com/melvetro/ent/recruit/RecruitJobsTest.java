package com.melvetro.ent.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.calender.CalendarPickerView;
import com.melvetro.ent.login.task.LoginTask;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.PersonalCenterMainAC;
import com.melvetro.ent.main.ui.RadarAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.recruit.ui.HistoryTempletAc;
import com.melvetro.ent.recruit.ui.OnHandleAc;
import com.melvetro.ent.recruit.ui.PubRecruitPageOneAc;
import com.melvetro.ent.recruit.ui.PubRecruitPageTwoAc;
import com.melvetro.ent.recruit.ui.RePubRecruitPageOneAc;
import com.melvetro.ent.recruit.ui.RePubRecruitPageTwoAc;
import com.melvetro.ent.tool.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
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

/** The recruit jobs as a person does them, from the main screen's 兼职管理 tab, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobsTest {

	/** The seed's company of this area (10002): 仓库理货员 recruiting, 展会传单派发 expired, 快递分拣员 under review. */
	static final String ACCOUNT = "13800000012";

	@Before
	public void server() {
		AppDriver.startServer();
	}

	/** Logs in and saves what LoginAC saves, opens MainAc as LoginAC does and taps the recruit tab. */
	static ActivityController<MainAc> openRecruitTab() throws Exception {
		final Message[] got = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = Message.obtain(msg);
			}
		};
		GlobalApp app = GlobalApp.getInstance();
		new LoginTask(app, handler).execute(ACCOUNT, "123456");
		AppDriver.waitFor("the login", () -> got[0] != null);
		HashMap<?, ?> map = (HashMap<?, ?>) got[0].obj;
		CompanyInfo info = (CompanyInfo) map.get("entInfo");
		app.getDatabase().save(info);
		Tools.saveLoginUserInfo(app.getAppPreferences(), true, ACCOUNT, "123456", (String) map.get("token"),
				info.getOpenid(), info.getCompanyid(), info.getEntname());
		ActivityController<MainAc> main = Robolectric.buildActivity(MainAc.class,
				new Intent().putExtra("from", "manual")).setup();
		AppDriver.waitFor("the chat login", () -> main.get().findViewById(R.id.ac_main_tab_chat).isSelected());
		main.get().findViewById(R.id.ac_main_tab_recruit).performClick();
		waitLoaded(main.get(), R.id.fm_recruit_loading_cll);
		return main;
	}

	static void waitLoaded(Activity a, int loadingId) {
		AppDriver.waitFor("the list", () -> a.findViewById(loadingId).getVisibility() == View.GONE);
	}

	/** Lets replies still on their way arrive. */
	static void settle() {
		long end = System.currentTimeMillis() + 1000;
		AppDriver.waitFor("late replies", () -> System.currentTimeMillis() > end);
	}

	static void tab(MainAc main, int tabId) {
		main.findViewById(tabId).performClick();
		waitLoaded(main, R.id.fm_recruit_loading_cll);
	}

	/** The rows of a list as its adapter makes them (the XListView header and footer left out). */
	static List<View> rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	static List<String> titles(Activity a, int listId, int titleId) {
		List<String> out = new ArrayList<String>();
		for (View row : rows(a, listId)) {
			out.add(((TextView) row.findViewById(titleId)).getText().toString());
		}
		return out;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void set(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/** Taps a row of the option popup that the activity shows last. */
	static void choose(Activity a, int rowId, String option) {
		a.findViewById(rowId).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getCount(); i++) {
			if (((OptionModel) list.getItemAtPosition(i)).getDisContent().equals(option)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	/** Taps a date field, then the day in the calendar dialog, days from today. */
	static void pickDate(Activity a, int fieldId, int days) {
		a.findViewById(fieldId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		CalendarPickerView picker = (CalendarPickerView) find(dialog.getWindow().getDecorView(), CalendarPickerView.class);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		String month = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
		for (int m = 0; m < picker.getAdapter().getCount(); m++) {
			View monthView = picker.getAdapter().getView(m, null, picker);
			if (AppDriver.texts(monthView).get(0).equals(month)) {
				for (View cell : cells(monthView)) {
					if (cell.isEnabled() && ((TextView) cell).getText().toString().equals("" + day.get(Calendar.DATE))) {
						cell.performClick();
						return;
					}
				}
			}
		}
		throw new AssertionError("no day " + day.getTime());
	}

	private static List<View> cells(View v) {
		List<View> out = new ArrayList<View>();
		if (v instanceof TextView && v.hasOnClickListeners()) {
			out.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(cells(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	static View find(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
	}

	static void waitToast(String text) {
		AppDriver.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The intent of the next started screen, once the app has started it. */
	static Intent started() {
		Intent[] got = new Intent[1];
		AppDriver.waitFor("a started screen",
				() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return got[0];
	}

	/** A posting as the server replacement holds it. */
	static JSONObject stored(String id) throws Exception {
		Field last = Store.class.getDeclaredField("last");
		last.setAccessible(true);
		Field postings = Store.class.getDeclaredField("postings");
		postings.setAccessible(true);
		for (Object p : (List<?>) postings.get(last.get(null))) {
			if (((JSONObject) p).optString("id").equals(id)) {
				return (JSONObject) p;
			}
		}
		return null;
	}

	/** Finishes the second step of a re-publish (dates moved, the rest prefilled) and follows it to the radar. */
	static String submitRepublish(RePubRecruitPageOneAc one) {
		one.findViewById(R.id.ac_pub_re1_continue_bt).performClick();
		RePubRecruitPageTwoAc two = (RePubRecruitPageTwoAc) AppDriver.next();
		pickDate(two, R.id.ac_pub_re2_end_date_gtv, 30);
		pickDate(two, R.id.ac_pub_re2_deadline_date_gtv, 10);
		two.findViewById(R.id.ac_pub_re2_finish_bt).performClick();
		Intent radar = started();
		assertEquals(RadarAc.class.getName(), radar.getComponent().getClassName());
		assertTrue(two.isFinishing());
		assertEquals(917, shadowOf(two).getResultCode());
		shadowOf(one).receiveResult(two.getIntent(), 917, null);
		assertEquals(916, shadowOf(one).getResultCode());
		assertTrue(one.isFinishing());
		return radar.getStringExtra("parttimeid");
	}

	@Test
	public void postingsShowUnderTheirTabs() throws Exception {
		MainAc main = openRecruitTab().get();
		assertEquals("兼职管理", text(main.findViewById(R.id.fm_recruit_title), R.id.common_head_title_tv));
		View row = rows(main, R.id.fm_recruit_ltv).get(0);
		assertEquals(List.of("仓库理货员", "[其他] 长期兼职-周结"), AppDriver.texts(row).subList(0, 2));
		assertTrue(text(row, R.id.ap_recruiting_num).startsWith("待处理 "));

		tab(main, R.id.fm_recruit_out_of_date);
		assertTrue(main.findViewById(R.id.fm_recruit_out_of_date).isSelected());
		assertTrue(titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name).contains("展会传单派发"));
		assertEquals("重新发布", text(rows(main, R.id.fm_recruit_ltv).get(0), R.id.ap_recruiting_num));

		tab(main, R.id.fm_recruit_check_pending);
		assertTrue(titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name).contains("快递分拣员"));
		assertEquals("取消审核", text(rows(main, R.id.fm_recruit_ltv).get(0), R.id.ap_recruiting_num));
		assertFalse(titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name).contains("仓库理货员"));
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void publishAJobOpensTheRadarAndTheJobWaitsForReview() throws Exception {
		System.setProperty("location.address", "重庆市江北区港城东路1号");
		System.setProperty("location.longitude", "106.6");
		try {
			ActivityController<MainAc> mainController = openRecruitTab();
			MainAc main = mainController.get();
			main.findViewById(R.id.fm_recruit_title).findViewById(R.id.common_head_right_iv).performClick();
			mainController.pause();
			PubRecruitPageOneAc one = (PubRecruitPageOneAc) AppDriver.next();
			set(one, R.id.ac_pub_re1_job_title_et, "码头装卸工");
			set(one, R.id.ac_pub_re1_people_count_et, "4");
			set(one, R.id.ac_pub_re1_wage_treatment_et, "200");
			one.findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv2).performClick();
			choose(one, R.id.ac_pub_re1_work_time_rl, "短期兼职");
			choose(one, R.id.ac_pub_re1_work_type_rl, "其他");
			choose(one, R.id.ac_pub_re1_pay_period_rl, "日结");
			assertEquals("短期兼职", text(one, R.id.ac_pub_re1_work_time_gtv));
			set(one, R.id.ac_pub_re1_job_des_et, "搬运集装箱货物。");
			one.findViewById(R.id.ac_pub_re1_continue_bt).performClick();

			PubRecruitPageTwoAc two = (PubRecruitPageTwoAc) AppDriver.next();
			assertEquals("李主管", text(two, R.id.ac_pub_re2_contact_et));
			assertEquals(ACCOUNT, text(two, R.id.ac_pub_re2_contact_phone_et));
			pickDate(two, R.id.ac_pub_re2_start_date_gtv, 1);
			pickDate(two, R.id.ac_pub_re2_end_date_gtv, 40);
			pickDate(two, R.id.ac_pub_re2_deadline_date_gtv, 20);
			Calendar end = Calendar.getInstance();
			end.add(Calendar.DATE, 40);
			assertEquals(end.get(Calendar.YEAR) + "/" + (end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.DATE),
					text(two, R.id.ac_pub_re2_end_date_gtv));
			choose(two, R.id.ac_pub_re2_work_area_rl, "江北区");
			set(two, R.id.ac_pub_re2_interview_addresse_et, "建新北路66号");
			two.findViewById(R.id.ac_pub_re2_location2_iv).performClick();
			assertEquals("重庆市江北区港城东路1号", text(two, R.id.ac_pub_re2_work_addresse_et));
			two.findViewById(R.id.ac_pub_re2_finish_bt).performClick();

			Intent radar = started();
			assertEquals(RadarAc.class.getName(), radar.getComponent().getClassName());
			assertTrue(radar.getBooleanExtra("fromPubRecruit", false));
			assertEquals("其他", radar.getStringExtra("jobType"));
			JSONObject job = stored(radar.getStringExtra("parttimeid"));
			assertEquals("10002", job.getString("companyid"));
			assertEquals("码头装卸工|4|200|元/天|短期兼职|其他|日结|李主管|建新北路66号|重庆市江北区港城东路1号|江北区|106.6",
					String.join("|", job.getString("advertisetitle"), job.getString("numbers"), job.getString("salary"),
							job.getString("timecount"), job.getString("expiretime"), job.getString("advertiseposition"),
							job.getString("sumarisetime"), job.getString("linkman"), job.getString("address"),
							job.getString("workarea"), job.getString("county"), job.getString("locationx")));
			assertEquals(end.get(Calendar.YEAR) + "-" + (end.get(Calendar.MONTH) + 1) + "-" + end.get(Calendar.DATE),
					job.getString("endterm"));

			assertTrue(two.isFinishing());
			shadowOf(one).receiveResult(two.getIntent(), shadowOf(two).getResultCode(), null);
			assertTrue(one.isFinishing());
			shadowOf(main).receiveResult(one.getIntent(), shadowOf(one).getResultCode(), null);
			mainController.resume();
			waitLoaded(main, R.id.fm_recruit_loading_cll);
			settle();
			assertTrue(main.findViewById(R.id.fm_recruit_check_pending).isSelected());
			List<String> pending = titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name);
			assertEquals(1, pending.stream().filter("码头装卸工"::equals).count());
		} finally {
			System.clearProperty("location.address");
			System.clearProperty("location.longitude");
		}
	}

	@Test
	public void republishFromAHistoryTemplate() throws Exception {
		ActivityController<MainAc> main = openRecruitTab();
		main.get().findViewById(R.id.fm_recruit_title).findViewById(R.id.common_head_right_iv).performClick();
		PubRecruitPageOneAc pub = (PubRecruitPageOneAc) AppDriver.next();
		pub.findViewById(R.id.common_head_right_tv).performClick();
		HistoryTempletAc history = (HistoryTempletAc) AppDriver.next();
		waitLoaded(history, R.id.ac_ws_loading_cll);
		history.findViewById(R.id.common_head_right_tv).performClick();
		assertEquals("请选择历史模板", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) history.findViewById(R.id.ac_ws_ltv);
		View row = list.getAdapter().getView(1, null, list);
		list.performItemClick(row, 1, 1);
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ap_ht_select_iv).getVisibility());
		history.findViewById(R.id.common_head_right_tv).performClick();

		RePubRecruitPageOneAc one = (RePubRecruitPageOneAc) AppDriver.next();
		JSONObject template = stored(one.getIntent().getStringExtra("parttimeid"));
		AppDriver.waitFor("the template", () -> text(one, R.id.ac_pub_re1_job_title_et).length() > 0);
		assertEquals(text(row, R.id.ap_ht_title_tv), text(one, R.id.ac_pub_re1_job_title_et));
		assertEquals(template.getString("expiretime"), text(one, R.id.ac_pub_re1_work_time_gtv));
		assertEquals(template.getString("positiondescription"), text(one, R.id.ac_pub_re1_job_des_et));
		String unit = template.getString("timecount");
		assertTrue(one.findViewById(unit.equals("元/时") ? R.id.ac_pub_re1_wage_treatment_choose_tv1
				: unit.equals("元/天") ? R.id.ac_pub_re1_wage_treatment_choose_tv2 : R.id.ac_pub_re1_wage_treatment_choose_tv3).isSelected());
		set(one, R.id.ac_pub_re1_job_title_et, "夜班理货员");
		JSONObject job = stored(submitRepublish(one));
		assertEquals("夜班理货员|review|" + template.getString("workarea") + "|" + template.getString("county"),
				job.getString("advertisetitle") + "|" + job.getString("audit") + "|" + job.getString("workarea") + "|" + job.getString("county"));

		shadowOf(history).receiveResult(one.getIntent(), 916, null);
		assertEquals(914, shadowOf(history).getResultCode());
		shadowOf(pub).receiveResult(history.getIntent(), 914, null);
		assertEquals(915, shadowOf(pub).getResultCode());
		assertTrue(pub.isFinishing());
	}

	@Test
	public void republishAnExpiredPostingFromTheList() throws Exception {
		ActivityController<MainAc> mainController = openRecruitTab();
		MainAc main = mainController.get();
		tab(main, R.id.fm_recruit_out_of_date);
		View row = rows(main, R.id.fm_recruit_ltv).get(0);
		String title = text(row, R.id.ap_recruiting_job_name);
		row.findViewById(R.id.ap_recruiting_num).performClick();
		mainController.pause();
		RePubRecruitPageOneAc one = (RePubRecruitPageOneAc) AppDriver.next();
		AppDriver.waitFor("the posting", () -> text(one, R.id.ac_pub_re1_job_title_et).equals(title));
		assertEquals("review", stored(submitRepublish(one)).getString("audit"));
		shadowOf(main).receiveResult(one.getIntent(), 916, null);
		mainController.resume();
		waitLoaded(main, R.id.fm_recruit_loading_cll);
		assertTrue(main.findViewById(R.id.fm_recruit_check_pending).isSelected());
		assertTrue(titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name).contains(title));
	}

	@Test
	public void cancelTheReviewOfAPosting() throws Exception {
		MainAc main = openRecruitTab().get();
		tab(main, R.id.fm_recruit_check_pending);
		int before = rows(main, R.id.fm_recruit_ltv).size();
		View row = rows(main, R.id.fm_recruit_ltv).get(0);
		String title = text(row, R.id.ap_recruiting_job_name);
		row.findViewById(R.id.ap_recruiting_num).performClick();
		assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认取消改兼职审核么？"));
		confirmDialog();
		waitToast("已取消审核");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(before - 1, rows(main, R.id.fm_recruit_ltv).size());
		tab(main, R.id.fm_recruit_check_pending);
		assertFalse(titles(main, R.id.fm_recruit_ltv, R.id.ap_recruiting_job_name).contains(title));
	}

	@Test
	public void handleTheApplicantsOfAPosting() throws Exception {
		ActivityController<MainAc> mainController = openRecruitTab();
		MainAc main = mainController.get();
		View row = rows(main, R.id.fm_recruit_ltv).get(0);
		assertEquals("待处理 2", text(row, R.id.ap_recruiting_num));
		ListView list = (ListView) main.findViewById(R.id.fm_recruit_ltv);
		list.performItemClick(row, 1, 1);
		mainController.pause();
		OnHandleAc handle = (OnHandleAc) AppDriver.next();
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		assertEquals(List.of("李小明", "服务员", " 同意 ", " 拒绝 "), AppDriver.texts(rows(handle, R.id.ac_oh_ltv).get(0)));
		assertEquals("陈静", text(rows(handle, R.id.ac_oh_ltv).get(1), R.id.ap_oh_name_tv));

		rows(handle, R.id.ac_oh_ltv).get(0).findViewById(R.id.ap_oh_pritrait).performClick();
		Intent profile = started();
		assertEquals(PersonalCenterMainAC.class.getName(), profile.getComponent().getClassName());
		assertEquals("u1|311|0", profile.getStringExtra("userOpenId") + "|" + profile.getStringExtra("applyId") + "|"
				+ profile.getIntExtra("from", -1));

		rows(handle, R.id.ac_oh_ltv).get(0).findViewById(R.id.ap_oh_agree_tv).performClick();
		confirmDialog();
		waitToast("已邀请面试");
		rows(handle, R.id.ac_oh_ltv).get(0).findViewById(R.id.ap_oh_refuse_tv).performClick();
		confirmDialog();
		waitToast("已拒绝");
		assertEquals(0, rows(handle, R.id.ac_oh_ltv).size());

		handle.findViewById(R.id.ac_oh_wait_hire).performClick();
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		assertEquals(List.of("李小明", "张伟"), titles(handle, R.id.ac_oh_ltv, R.id.ap_oh_name_tv));
		View hire = rows(handle, R.id.ac_oh_ltv).get(0);
		assertEquals(List.of("李小明", "服务员", " 录用 ", " 拒绝 "), AppDriver.texts(hire));
		hire.findViewById(R.id.ap_oh_agree_tv).performClick();
		confirmDialog();
		waitToast("已发出录用通知，等待用户确认");
		assertEquals(List.of("李小明", "服务员", " 待用户确认 "), AppDriver.texts(rows(handle, R.id.ac_oh_ltv).get(0)));

		handle.findViewById(R.id.ac_oh_already_hire).performClick();
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		List<String> decided = new ArrayList<String>();
		for (View r : rows(handle, R.id.ac_oh_ltv)) {
			decided.add(String.join(" ", AppDriver.texts(r)));
		}
		assertTrue(decided.toString(), decided.containsAll(List.of("刘芳 礼仪 已录用", "赵磊 服务员 被拒绝", "陈静 礼仪 已拒绝")));

		handle.finish();
		mainController.resume();
		waitLoaded(main, R.id.fm_recruit_loading_cll);
		assertEquals("待处理 0", text(rows(main, R.id.fm_recruit_ltv).get(0), R.id.ap_recruiting_num));
	}
}
