/*
 * Robolectric tests of the talent pool list, the talent search form and the form's result list,
 * reusing RadarTest's helpers. The form helper opens TalentSearchAC on its own and fills its rows
 * from popup choices, naming each row by its resource name. A search opens the result list. There
 * rows can be ticked one by one or all at once, pulled to refresh, and downloaded into the pool. A
 * fresh company starts with an empty pool that only its own test writes to, so the pool's contents
 * can be asserted exactly.
 */
package com.melvetro.ent.main;

import static com.melvetro.ent.main.RadarTest.choose;
import static com.melvetro.ent.main.RadarTest.click;
import static com.melvetro.ent.main.RadarTest.open;
import static com.melvetro.ent.main.RadarTest.row;
import static com.melvetro.ent.main.RadarTest.rows;
import static com.melvetro.ent.main.RadarTest.text;
import static com.melvetro.ent.main.RadarTest.toast;
import static com.melvetro.ent.main.RadarTest.waitForRows;
import static com.melvetro.ent.main.RadarTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.main.ui.PersonalCenterMainAC;
import com.melvetro.ent.main.ui.TalentSearchAC;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The talent pool, the talent search form and its results, added to the pool. */
@RunWith(RobolectricTestRunner.class)
public class TalentTest {

	@Before
	public void server() {
		AppDriver.startServer();
	}

	private static Activity pool() {
		// Builds a new main screen on each call, so the pool loads for whichever company is logged
		// in at that moment.
		return open(RadarTest.main().findViewById(R.id.fm_main_talents_pools_rl));
	}

	@Test
	public void homeTileOpensThePoolWithItsResumesAndAnEmptyPoolSaysSo() throws Exception {
		RadarTest.login(RadarTest.SEED);
		assertEquals(Arrays.asList("张伟 促销员"), rows(waitForRows(pool(), R.id.ac_tp_xlv)));
		// The fresh company is now logged in in place of the seed. Its pool is empty, so the pool
		// screen shows the no-match tip.
		RadarTest.freshCompany();
		Activity empty = pool();
		AppDriver.waitFor("the tip", () -> empty.getString(R.string.no_match_condition_talent).equals(text(empty, R.id.ac_tp_load_tip_tv)));
	}

	/** The search form; nothing in the app starts it, so it is opened on its own. */
	private static Activity form(String... rowsAndOptions) {
		Activity form = Robolectric.buildActivity(TalentSearchAC.class).setup().get();
		for (int i = 0; i < rowsAndOptions.length; i += 2) {
			// rowsAndOptions alternates a row's view id name and the option to pick. getIdentifier
			// resolves the name at run time and returns 0 for a name it does not know.
			click(form, form.getResources().getIdentifier(rowsAndOptions[i], "id", form.getPackageName()));
			choose(rowsAndOptions[i + 1]);
		}
		return form;
	}

	@Test
	public void theSearchFormFindsTalentsAndTheTickedOnesAreAddedToThePool() throws Exception {
		RadarTest.freshCompany();
		Activity form = form("ac_ts_height_rl", "不限");
		assertEquals("不限", text(form, R.id.ac_ts_height_tv));
		click(form, R.id.ac_ts_search_btn);
		// Height set to "不限" counts as no condition, so the search only shows the toast asking for
		// at least one choice.
		assertEquals(form.getString(R.string.toast_input_choose_once), toast());
		click(form, R.id.ac_ts_sex_rl);
		choose("女");
		Activity result = open(form.findViewById(R.id.ac_ts_search_btn));
		ListView rows = waitForRows(result, R.id.ac_tsr_xlv);
		assertEquals(Arrays.asList("陈静 礼仪", "刘芳 礼仪"), rows(rows));

		row(rows, 0).findViewById(R.id.ap_ts_select_iv).performClick();
		assertTrue(row(rows, 0).findViewById(R.id.ap_ts_select_iv).isSelected());
		// a pull-refresh shows the rows unpicked, and nothing is picked
		AppDriver.pull(rows);
		// The pull-refresh header shows a "上次更新" text once the refresh is done, and the wait is
		// for that text.
		AppDriver.waitFor("the refresh", () -> AppDriver.texts(rows).toString().contains("上次更新"));
		click(result, R.id.ac_tsr_download_tv);
		// After the refresh no row is ticked, so download only toasts.
		assertEquals("当前没有选择任何信息", toast());
		row(rows, 0).findViewById(R.id.ap_ts_select_iv).performClick();
		click(result, R.id.ac_tsr_download_tv);
		waitForToast("已加入人才库");
		// After a successful download the list is shown again with the tick cleared.
		AppDriver.waitFor("the list again", () -> !row(rows, 0).findViewById(R.id.ap_ts_select_iv).isSelected());

		click(result, R.id.ac_tsr_select_all_tv);
		// Select all marks its own control as selected and ticks every row.
		assertTrue(result.findViewById(R.id.ac_tsr_select_all_tv).isSelected());
		assertTrue(row(rows, 1).findViewById(R.id.ap_ts_select_iv).isSelected());
		// Resets the toasts, so the wait below cannot end on the earlier "已加入人才库" toast.
		ShadowToast.reset();
		click(result, R.id.ac_tsr_download_tv);
		waitForToast("已加入人才库");
		// Both job hunters are now in this company's pool, listed in the reverse of the search
		// order.
		assertEquals(Arrays.asList("刘芳 礼仪", "陈静 礼仪"), rows(waitForRows(pool(), R.id.ac_tp_xlv)));

		// a row's avatar opens the profile, where the résumé may be downloaded
		row(rows, 1).findViewById(R.id.ap_ts_logo_civ).performClick();
		// Idling the main looper runs any pending work before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PersonalCenterMainAC.class.getName(), profile.getComponent().getClassName());
		// A profile opened from the search results gets "from" 3.
		assertEquals(3, profile.getIntExtra("from", 0));
	}

	@Test
	public void videoChosenAndThenUnlimitedFiltersNothingAndAnOpenHeightHasNoUpperBound() {
		RadarTest.login(RadarTest.SEED);
		// Picking 有 for video and then 不限 leaves no video filter. "180-" is shown as "180以上" and
		// passed as heightStr1 "180" with an empty heightStr2, so there is no upper bound. From
		// the seed data only 张伟 matches.
		Activity form = form("ac_ts_video_rl", "有", "ac_ts_video_rl", "不限", "ac_ts_height_rl", "180-");
		assertEquals("180以上", text(form, R.id.ac_ts_height_tv));
		Activity result = open(form.findViewById(R.id.ac_ts_search_btn));
		assertEquals("180", result.getIntent().getStringExtra("heightStr1"));
		assertEquals("", result.getIntent().getStringExtra("heightStr2"));
		assertEquals(Arrays.asList("张伟 促销员"), rows(waitForRows(result, R.id.ac_tsr_xlv)));
	}

	@Test
	public void aFailedSearchIsRetriedFromTheTip() {
		RadarTest.login(RadarTest.SEED);
		// The real token is kept so it can be put back before the retry.
		String token = GlobalApp.getInstance().getAppPreferences().getString("last_login_suc_token", "");
		RadarTest.token("expired");
		Activity result = open(form("ac_ts_sex_rl", "男").findViewById(R.id.ac_ts_search_btn));
		// The expired token makes the search fail. The tip shows the try-again text, and the toast
		// shows the server's reason.
		AppDriver.waitFor("the tip", () -> result.getString(R.string.sorry_please_try_again_later).equals(text(result, R.id.ac_tsr_load_tip_tv)));
		assertEquals("登录已失效，请重新登录", toast());
		RadarTest.token(token);
		// Tapping the tip runs the search again with the restored token. This time it returns the
		// three men from the seed data.
		click(result, R.id.ac_tsr_load_tip_tv);
		assertEquals(Arrays.asList("李小明 服务员", "张伟 促销员", "赵磊 服务员"), rows(waitForRows(result, R.id.ac_tsr_xlv)));
	}
}
