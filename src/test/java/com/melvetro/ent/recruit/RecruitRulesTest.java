/*
 * Checks the rules and error paths that RecruitJobsTest's flows rest on, reusing its helpers
 * through a static import. Steps one and two of publishing are started directly, and each missing
 * field is filled in turn to see the next prompt. Server refusals are forced by storing a token
 * the server rejects; the real token is restored afterwards. The last test creates eleven postings
 * through AddParttimeCompanyTask to check paging, loading more, and pull-refresh.
 */
package com.melvetro.ent.recruit;

import static com.melvetro.ent.recruit.RecruitJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.recruit.task.AddParttimeCompanyTask;
import com.melvetro.ent.recruit.ui.OnHandleAc;
import com.melvetro.ent.recruit.ui.PubRecruitPageOneAc;
import com.melvetro.ent.recruit.ui.PubRecruitPageTwoAc;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the recruit jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RecruitRulesTest {

	@Before
	public void server() {
		AppDriver.startServer();
	}

	/**
	 * The prompt toast must already be showing right after the click, with no waiting, so these
	 * checks run on the screen before any request is sent.
	 */
	private static void prompts(Activity a, int buttonId, String prompt) {
		a.findViewById(buttonId).performClick();
		assertEquals(prompt, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stepOneNamesTheFirstMissingFieldAndKeepsOnePayUnit() {
		Activity one = Robolectric.buildActivity(PubRecruitPageOneAc.class).setup().get();
		int bt = R.id.ac_pub_re1_continue_bt;
		set(one, R.id.ac_pub_re1_job_title_et, "  ");
		prompts(one, bt, "请填写兼职标题");
		set(one, R.id.ac_pub_re1_job_title_et, "保洁员");
		prompts(one, bt, "请填写招聘人数");
		set(one, R.id.ac_pub_re1_people_count_et, "2");
		prompts(one, bt, "请填写工资待遇");
		set(one, R.id.ac_pub_re1_wage_treatment_et, "20");
		prompts(one, bt, "请选择工资待遇类型");
		// A second tap on the third unit keeps it selected instead of clearing it, and the first
		// unit loses its selection. The intent below carries the monthly unit.
		click(one, R.id.ac_pub_re1_wage_treatment_choose_tv1);
		click(one, R.id.ac_pub_re1_wage_treatment_choose_tv3);
		click(one, R.id.ac_pub_re1_wage_treatment_choose_tv3);
		assertFalse(one.findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv1).isSelected());
		prompts(one, bt, "请选择兼职标签");
		choose(one, R.id.ac_pub_re1_work_time_rl, "周末兼职");
		prompts(one, bt, "请选择工作类型");
		choose(one, R.id.ac_pub_re1_work_type_rl, "不限");
		prompts(one, bt, "请选择结算周期");
		choose(one, R.id.ac_pub_re1_pay_period_rl, "完工结");
		prompts(one, bt, "请填写职位描述");
		set(one, R.id.ac_pub_re1_job_des_et, "打扫。");
		one.findViewById(bt).performClick();
		Intent two = started();
		assertEquals("元/月 不限", two.getStringExtra("payType") + " " + two.getStringExtra("jobType"));
	}

	@Test
	public void stepTwoWantsOrderedDatesInRangeThenContactAreaAndAddress() {
		Activity two = Robolectric.buildActivity(PubRecruitPageTwoAc.class, new Intent()).setup().get();
		int bt = R.id.ac_pub_re2_finish_bt;
		// untouched, all three dates are today
		prompts(two, bt, "结束日期应当大于开始日期");
		// the last day shown, today + 5 months, can't be picked
		String today = text(two, R.id.ac_pub_re2_start_date_gtv);
		Calendar limit = Calendar.getInstance();
		limit.add(Calendar.MONTH, 5);
		// The days until today plus five months, rounded because the difference in milliseconds
		// need not be whole days; 864e5 is one day in milliseconds. That day is disabled, so the
		// dialog stays open and the start date keeps its value.
		pickDate(two, R.id.ac_pub_re2_start_date_gtv, (int) Math.round((limit.getTimeInMillis() - System.currentTimeMillis()) / 864e5));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(today, text(two, R.id.ac_pub_re2_start_date_gtv));
		ShadowDialog.getLatestDialog().dismiss();
		pickDate(two, R.id.ac_pub_re2_end_date_gtv, 10);
		pickDate(two, R.id.ac_pub_re2_deadline_date_gtv, 10);
		// A deadline equal to the end date is refused; one day earlier passes the date checks.
		prompts(two, bt, "报名截止日期应当小于结束日期");
		pickDate(two, R.id.ac_pub_re2_deadline_date_gtv, 9);
		prompts(two, bt, "请填写联系人姓名");
		set(two, R.id.ac_pub_re2_contact_et, "周先生");
		prompts(two, bt, "请填写联系人电话");
		set(two, R.id.ac_pub_re2_contact_phone_et, "139");
		prompts(two, bt, "请选择工作区域");
		choose(two, R.id.ac_pub_re2_work_area_rl, "南岸区");
		prompts(two, bt, "请填写工作地址");
	}

	@Test
	public void serverRefusalsAndEmptyListsReachTheUser() throws Exception {
		MainAc main = openRecruitTab().get();
		SharedPreferences prefs = GlobalApp.getInstance().getAppPreferences();
		String token = prefs.getString("last_login_suc_token", "");
		tab(main, R.id.fm_recruit_check_pending);
		// Replacing the stored token makes the server refuse the next request as a lapsed login.
		prefs.edit().putString("last_login_suc_token", "expired").commit();
		click(row(main, R.id.fm_recruit_ltv, 0), R.id.ap_recruiting_num);
		confirmDialog();
		waitToast("登录已失效，请重新登录");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The reset makes sure the toast checked next comes from the reload, not from the cancel
		// above.
		ShadowToast.reset();
		tab(main, R.id.fm_recruit_recruiting);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("暂无数据", text(main, R.id.fm_recruit_load_tip_tv));
		assertEquals(View.GONE, main.findViewById(R.id.fm_recruit_ltv).getVisibility());

		// Page two is given only a title, so the request is built from mostly empty fields; the
		// token is what the server refuses.
		Activity two = Robolectric.buildActivity(PubRecruitPageTwoAc.class, new Intent().putExtra("title", "门卫")).setup().get();
		pickDate(two, R.id.ac_pub_re2_end_date_gtv, 3);
		choose(two, R.id.ac_pub_re2_work_area_rl, "南岸区");
		set(two, R.id.ac_pub_re2_work_addresse_et, "南坪");
		View finish = two.findViewById(R.id.ac_pub_re2_finish_bt);
		finish.performClick();
		// The finish button stays unclickable while the request is in flight and turns clickable
		// again on the refusal. The screen stays open.
		assertFalse(finish.isClickable());
		AppDriver.waitFor("the refusal", finish::isClickable);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());

		prefs.edit().putString("last_login_suc_token", token).commit();
		// For this id the server returns no applicants, so the handling screen shows its empty
		// tip.
		Activity handle = Robolectric.buildActivity(OnHandleAc.class, new Intent().putExtra("parttimeid", "212")).setup().get();
		waitLoaded(handle, R.id.ac_oh_loading_cll);
		assertEquals("暂无数据", text(handle, R.id.ac_oh_load_tip_tv));
	}

	@Test
	public void reviewTabPagesByTenAndPullRefreshStartsOver() throws Exception {
		MainAc main = openRecruitTab().get();
		String[] job = {GlobalApp.getInstance().getAppPreferences().getString("last_login_suc_token", ""), "10002", "", "", "",
				"1", "100", "元/天", "其他", "日结", "分拣", "2027-1-1", "2027-2-1", "2027-1-10", "李", "138", "", "园", "",
				"", "短期兼职", "渝北区"};
		// A one-element array lets the anonymous Handler count the replies of all eleven tasks on
		// the main looper.
		int[] done = {0};
		for (int i = 0; i < 11; i++) {
			job[4] = "分页" + i;
			new AddParttimeCompanyTask(main, new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					done[0]++;
				}
			}).execute(job.clone());
		}
		AppDriver.waitFor("11 postings", () -> done[0] == 11);
		tab(main, R.id.fm_recruit_check_pending);
		ListView list = (ListView) main.findViewById(R.id.fm_recruit_ltv);
		List<String> page = jobs(main);
		// The first page holds ten postings, newest first, so the last one created leads the list.
		assertEquals(10, page.size());
		assertEquals("分页10", page.get(0));

		// The clickable load-more view is the first child of the footer row.
		View footer = ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		footer.performClick();
		AppDriver.waitFor("page two", () -> jobs(main).size() > 10);
		List<String> all = jobs(main);
		assertEquals(all.subList(0, 10), page);
		// Page two adds the rest without repeating any row of page one.
		assertEquals(1, all.stream().filter("分页0"::equals).count());
		footer.performClick();
		// A third tap finds nothing left. After the wait the footer reads no more data, and the
		// rows stay unchanged.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(List.of("没有更多数据了"), AppDriver.texts(footer));
		assertEquals(all, jobs(main));

		AppDriver.pull(list);
		// A pull-refresh drops the loaded pages and starts over at the first ten rows.
		AppDriver.waitFor("the refresh", () -> jobs(main).size() == 10);
		assertEquals(page, jobs(main));
		assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).get(1).startsWith("上次更新："));
	}
}
