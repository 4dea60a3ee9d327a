/*
 * Robolectric tests of the sign-in board: the job list opened from the home tile, and the details
 * screen that shows who signed in on one day. The details screen takes a job's start and end dates
 * and offers an earlier arrow and a later arrow. Each arrow shows only while there is a day on
 * that side within those dates. signIns waits for either the rows or the no-sign-in tip and
 * returns the visible texts, so each step's checks run after that day's load.
 */
package com.melvetro.ent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.SignBoardAC;
import com.melvetro.ent.main.ui.SignBoardDetailsAC;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in board: the company's jobs, who signed in on a day, stepping a day back and forth within the job's dates. */
@RunWith(RobolectricTestRunner.class)
public class SignBoardTest {

	private static String day(SignBoardDetailsAC a) {
		return ((TextView) a.findViewById(R.id.ac_sbd_time_tv)).getText().toString();
	}

	private static boolean shows(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Waits for the day's sign-ins, or with none expected for the tip, and returns what is seen. */
	private static List<String> signIns(SignBoardDetailsAC a, boolean none) {
		ListView list = (ListView) a.findViewById(R.id.ac_sbd_ltv);
		View tip = a.findViewById(R.id.ac_sbd_load_tip_tv);
		AppDriver.waitFor("the day's sign-ins", () -> none ? shows(tip) && !shows(list) : shows(list) && list.getChildCount() > 2);
		// Returns the tip's texts when no sign-ins are expected, otherwise the texts of the whole
		// list. Callers therefore check the result with contains.
		return AppDriver.texts(none ? tip : list);
	}

	@Test
	public void boardListsTheJobsAndADayShowsWhoSignedInSteppingWithinTheJobsDates() {
		MainAc main = HomeTest.openMain();
		main.findViewById(R.id.fm_main_sign_board_rl).performClick();
		SignBoardAC board = (SignBoardAC) AppDriver.next();
		ListView jobs = (ListView) board.findViewById(R.id.ac_sb_ltv);
		AppDriver.waitFor("the jobs", () -> AppDriver.texts(jobs).contains("超市促销员"));
		assertTrue(AppDriver.texts(jobs).containsAll(List.of("车展礼仪", "周末餐厅服务员", "有效期:2025-03-01-2025-03-31")));
		// Clicks each row whose texts include the job title. The child index serves as the
		// position, which matches while the list sits at its top.
		for (int i = 0; i < jobs.getChildCount(); i++) {
			if (AppDriver.texts(jobs.getChildAt(i)).contains("超市促销员")) {
				jobs.performItemClick(jobs.getChildAt(i), i, 0);
			}
		}

		// the job has ended: the screen opens on its first day, with no earlier day to go to
		SignBoardDetailsAC details = (SignBoardDetailsAC) AppDriver.next();
		// ac_sbd_forward_iv steps to the earlier day and ac_sbd_back_iv to the later one, as the
		// steps below show.
		View earlier = details.findViewById(R.id.ac_sbd_forward_iv), later = details.findViewById(R.id.ac_sbd_back_iv);
		assertTrue(day(details).startsWith("03-01"));
		assertTrue(!shows(earlier) && shows(later));
		assertTrue(signIns(details, false).containsAll(List.of("李小明", "上班:08:58", "下班:17:05", "陈静", "上班:09:10")));

		later.performClick();
		assertTrue(day(details).startsWith("03-02"));
		// On 03-02 nobody signed in, so the tip's only text is returned. Both arrows show because
		// that day lies inside the job's dates.
		assertEquals(List.of("当天暂无签到信息"), signIns(details, true));
		assertTrue(shows(earlier) && shows(later));

		earlier.performClick();
		assertTrue(day(details).startsWith("03-01"));
		assertTrue(signIns(details, false).contains("李小明"));
		assertTrue(!shows(earlier) && shows(later));
	}

	@Test
	public void onTheJobsLastDayTheScreenOpensOnTodayAndStepsBackNoFurtherThanTheFirstDay() {
		HomeTest.login();
		long now = System.currentTimeMillis();
		// "MM-dd EE" adds the weekday in the default locale, the same form the screen's day label
		// is compared against.
		SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd"), md = new SimpleDateFormat("MM-dd EE");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignBoardDetailsAC.class);
		// starttime is yesterday and endtime is today, both as yyyy-MM-dd. 86400000 ms is one day.
		intent.putExtra("parttimeId", "203").putExtra("starttime", ymd.format(new Date(now - 86400000L)))
				.putExtra("endtime", ymd.format(new Date(now)));
		SignBoardDetailsAC details = Robolectric.buildActivity(SignBoardDetailsAC.class, intent).setup().get();
		View earlier = details.findViewById(R.id.ac_sbd_forward_iv);
		assertEquals(md.format(new Date(now)), day(details));
		assertTrue(shows(earlier));
		// No sign-ins are expected for job 203 today, so the wait is for the tip.
		signIns(details, true);
		earlier.performClick();
		assertEquals(md.format(new Date(now - 86400000L)), day(details));
		// Yesterday is the job's first day, so the earlier arrow hides.
		assertTrue(!shows(earlier));
	}
}
