/*
 * Robolectric tests that walk from the home screen's salary bill tile to the company's job list,
 * then to one job's salary sheet with its two tabs, then to one worker's salary detail. Each tap's
 * new screen is taken with AppDriver.next. Lists are read through AppDriver.texts after waiting
 * for an expected text to appear. The second test takes the shadow connectivity manager offline
 * and back to check the failure tip, the retry from it, and that tapping the tab already shown
 * starts no load.
 */
package com.melvetro.ent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.SalaryBillAC;
import com.melvetro.ent.main.ui.SalaryBillConfirmAC;
import com.melvetro.ent.main.ui.SalaryBillDetailAC;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** Salary bills: the company's jobs, one job's salary sheet with its two tabs, one worker's salary detail. */
@RunWith(RobolectricTestRunner.class)
public class SalaryBillTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The position (the list's header is 0) of the row whose texts include the given one. */
	private static int row(ListView list, String has) {
		// Only children that are laid out are searched, so a row scrolled out of view is not
		// found. Index 0 is the list's header. The tests pass the index as the item position,
		// which matches while the list sits at its top.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.texts(list.getChildAt(i)).contains(has)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + has + " in " + AppDriver.texts(list));
	}

	private static void waitForRow(ListView list, String has) {
		// The list must be visible and some text anywhere in it must equal the given one. The
		// header's texts count too.
		AppDriver.waitFor("a row with " + has, () -> list.getVisibility() == View.VISIBLE && AppDriver.texts(list).contains(has));
	}

	@Test
	public void jobsThenOneJobsSheetThenOneWorkersDetail() {
		MainAc main = HomeTest.openMain();
		main.findViewById(R.id.fm_main_salary_bill_rl).performClick();
		SalaryBillAC bills = (SalaryBillAC) AppDriver.next();
		ListView jobs = (ListView) bills.findViewById(R.id.ac_fsb_ltv);
		waitForRow(jobs, "超市促销员");
		// A job row shows the title, the job type in brackets, the term and settlement, and the
		// pay.
		assertEquals(List.of("超市促销员", "[促销员]", "短期-月结", "￥1300"), AppDriver.texts(jobs.getChildAt(row(jobs, "超市促销员"))));
		assertTrue(AppDriver.texts(jobs).contains("周末餐厅服务员"));

		jobs.performItemClick(null, row(jobs, "超市促销员"), 0);
		SalaryBillConfirmAC sheet = (SalaryBillConfirmAC) AppDriver.next();
		assertEquals("超市促销员工资单", text(sheet, R.id.common_head_title_tv));
		ListView workers = (ListView) sheet.findViewById(R.id.ac_fsbc_ltv);
		waitForRow(workers, "陈静");
		// The sheet's sum 2300 is tab 1's 1000 plus tab 2's 1300.
		assertEquals("2300", text(sheet, R.id.ac_fsbc_sum_tv));
		assertEquals("1000元", text(sheet, R.id.ac_fsbc_tab1_num_tv));
		assertEquals("1300元", text(sheet, R.id.ac_fsbc_tab2_num_tv));
		// Child 1 is the first worker row, right after the header.
		assertEquals(List.of("陈静", "想找展会工作", "￥1000.0"), AppDriver.texts(workers.getChildAt(1)));

		// the confirmed tab
		sheet.findViewById(R.id.ac_fsbc_tab2_rl).performClick();
		// Switching tabs reloads the list with only that tab's workers, so 陈静 from the first tab
		// is gone.
		waitForRow(workers, "李小明");
		assertFalse(AppDriver.texts(workers).contains("陈静"));
		workers.performItemClick(null, row(workers, "李小明"), 0);
		SalaryBillDetailAC detail = (SalaryBillDetailAC) AppDriver.next();
		ListView items = (ListView) detail.findViewById(R.id.ac_fsbd_ltv);
		// Any child at all means the first salary item has been laid out.
		AppDriver.waitFor("the salary detail", () -> items.getVisibility() == View.VISIBLE && items.getChildCount() > 0);
		assertEquals("超市促销员", text(detail, R.id.ac_fsbd_job_title_tv));
		assertEquals("¥1300.0", text(detail, R.id.ac_fsbd_sum_salary_tv));
		// The first item shows the total, the time, then each component with a plus sign. Here
		// 1200 + 100 = 1300, which matches the sum above.
		assertEquals(List.of("1300.0", "2025-03-31 18:00:00", "基本工资", "+1200.0", "全勤奖", "+100.0"), AppDriver.texts(items.getChildAt(0)));
	}

	@Test
	public void aLoadFailedOfflineRetriesFromItsTipAndTappingTheShownTabReloadsNothing() {
		MainAc main = HomeTest.openMain();
		ShadowConnectivityManager net = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The active network is saved before it is cleared, so the same object can be restored for
		// the retry.
		NetworkInfo online = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the job list fails to load. The tip shows the try-again text, and
		// a toast says the network is not active.
		net.setActiveNetworkInfo(null);
		main.findViewById(R.id.fm_main_salary_bill_rl).performClick();
		SalaryBillAC bills = (SalaryBillAC) AppDriver.next();
		TextView tip = (TextView) bills.findViewById(R.id.ac_fsb_load_tip_tv);
		AppDriver.waitFor("the failure tip", () -> tip.getVisibility() == View.VISIBLE);
		assertEquals(bills.getString(R.string.sorry_please_try_again_later), tip.getText().toString());
		assertEquals(bills.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());

		net.setActiveNetworkInfo(online);
		// The tip takes the tap that retries the load. Once the rows arrive, the tip is set to
		// GONE.
		assertTrue(tip.performClick());
		ListView jobs = (ListView) bills.findViewById(R.id.ac_fsb_ltv);
		waitForRow(jobs, "超市促销员");
		assertEquals(View.GONE, tip.getVisibility());

		jobs.performItemClick(null, row(jobs, "超市促销员"), 0);
		SalaryBillConfirmAC sheet = (SalaryBillConfirmAC) AppDriver.next();
		ListView workers = (ListView) sheet.findViewById(R.id.ac_fsbc_ltv);
		waitForRow(workers, "陈静");
		// Tab 1 is already shown, so tapping it starts no load. The list stays visible and the
		// loading view stays GONE.
		sheet.findViewById(R.id.ac_fsbc_tab1_rl).performClick();
		assertEquals(View.VISIBLE, workers.getVisibility());
		assertEquals(View.GONE, sheet.findViewById(R.id.ac_fsbc_loading_cll).getVisibility());
	}
}
