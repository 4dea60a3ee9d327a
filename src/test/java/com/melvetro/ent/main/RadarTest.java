/*
 * Robolectric tests of the radar screen (RadarAc), together with the helpers that the other test
 * classes in this package import statically. login saves a login for a phone, and freshCompany
 * registers a new company through the server's JSON API and then logs it in. open taps a view and
 * returns the screen it started, choose picks from option popups, and row lays a list out so its
 * rows exist as children. Helpers that wait poll through AppDriver.waitFor, so assertions placed
 * after them see the loaded state. The tests cover scanning by area and job type, base filters,
 * notifying ticked job hunters and pushing a job just published.
 */
package com.melvetro.ent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.login.task.LoginReplies;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.RadarAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.model.OptionModel;

import java.util.Arrays;
import java.util.List;

import kepler.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The radar: filters, the scan per area, the scanned job hunters, the radar notice and the push after publishing. */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {

	/**
	 * The seed company's login phone. The server already holds this company's pool, jobs and job
	 * hunters.
	 */
	static final String SEED = "13800000001";
	/**
	 * Counts the fresh companies made in this JVM. Its value goes into both the phone and the
	 * company name.
	 */
	private static int serial;

	@Before
	public void server() {
		AppDriver.startServer();
	}

	/** Logs in as LoginAC does: LoginTask, then the CompanyInfo row and the saved login. */
	static void login(String phone) {
		LoginReplies.saveLogin(phone, "123456");
	}

	/** A new company on the server (its pool and contact phone are this test's alone), logged in. */
	static String freshCompany() throws Exception {
		// The phone is "1370", then four digits of the current time in microseconds modulo 10000,
		// then the serial padded to three digits. Example: nanoTime 123456789000 gives 123456789
		// µs, modulo 10000 that is 6789, and with serial 1 the phone is 13706789001.
		String phone = String.format("1370%04d%03d", (int) (System.nanoTime() / 1000 % 10000), ++serial);
		call("requestVerifyCode", "msisdn", phone, "type", "register");
		// Registration needs the verify code that was just requested. Store.lastCode reads the
		// code the server issued for this phone.
		call("register", "account", phone, "password", "123456", "entName", "公司" + serial, "rCode", "", "verifyCode", Store.lastCode(phone));
		login(phone);
		return phone;
	}

	private static void call(String method, String... fields) throws Exception {
		JSONObject m = new JSONObject();
		// fields alternate a name and a value. With an odd count, fields[i + 1] is out of range on
		// the last name and the call throws.
		for (int i = 0; i < fields.length; i += 2) {
			m.put(fields[i], fields[i + 1]);
		}
		// The body is {"method": method, "message": {fields}}. The assertion fails, with the whole
		// reply as its message, unless the reply contains the quoted word "success".
		String reply = HttpClient.post(GlobalApp.getInstance(), new JSONObject().put("method", method).put("message", m).toString());
		assertTrue(reply, reply.contains("\"success\""));
	}

	static void token(String token) {
		// Overwrites the saved login token that later requests read. Tests set "expired" to make
		// the server refuse, and the toast then shows "登录已失效，请重新登录".
		GlobalApp.getInstance().getAppPreferences().edit().putString("last_login_suc_token", token).commit();
	}

	/** The main screen of the logged-in app. */
	static MainAc main() {
		// setup runs the activity through create, start and resume. The empty loop then drains
		// every activity the main screen started on the way, so the next read of started
		// activities finds only what the test opens.
		MainAc main = Robolectric.buildActivity(MainAc.class).setup().get();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		return main;
	}

	/** Taps a view and returns the screen that the tap opened. */
	static Activity open(View view) {
		// Fails the test if the view had no click listener. AppDriver.next then hands back the
		// activity that the tap started.
		assertTrue(view.performClick());
		return AppDriver.next();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Picks a text from the option popup on screen. */
	static void choose(String text) {
		// The latest popup's content is a ListView of OptionModel. The first row whose display
		// text equals the given text is clicked. If no row matches, the test fails naming the
		// missing option.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getCount(); i++) {
			if (text.equals(((OptionModel) list.getItemAtPosition(i)).getDisContent())) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no option " + text);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitForToast(String text) {
		// Polls until the latest toast's text equals the given one. An earlier toast with the same
		// text would end the wait at once, so a test resets toasts before waiting for a repeated
		// text.
		AppDriver.waitFor("the toast " + text, () -> text.equals(toast()));
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void confirm() {
		dialog().findViewById(R.id.dialog_confirm).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of the list's rows, one string a row. */
	static List<String> rows(ListView list) {
		// The adapter count includes one header and one footer, so the data rows are positions 1
		// to count − 2. For a count of 4 that gives two strings, from positions 1 and 2. getView
		// with a null convertView builds each row fresh, so rows off screen are read too.
		String[] rows = new String[list.getAdapter().getCount() - 2];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = String.join(" ", AppDriver.texts(list.getAdapter().getView(i + 1, null, list)));
		}
		return Arrays.asList(rows);
	}

	/** Data row i as the list shows it (the lists have one header and one footer). */
	static View row(ListView list, int i) {
		// A ListView creates child views only when it is measured and laid out. Doing both at 1920
		// by 1920 pixels turns its first rows into children. Child 0 is the header, so data row i
		// is child i + 1.
		int spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
		list.measure(spec, spec);
		list.layout(0, 0, 1920, 1920);
		return list.getChildAt(i + 1);
	}

	static ListView waitForRows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		// A count above 2 means at least one data row beyond the header and the footer.
		AppDriver.waitFor("the rows", () -> list.getAdapter().getCount() > 2);
		return list;
	}

	static List<String> overlays(RadarAc radar) {
		return ((MapView) radar.findViewById(R.id.ac_radar_bmapView)).getMap().getOverlays();
	}

	/** Scans and waits for the count in the scan button. */
	static void scan(RadarAc radar) {
		click(radar, R.id.ac_radar_scan_fl);
		// The scan label reads "扫描" until a scan result replaces it with a count, so any other
		// text means the scan has come back.
		AppDriver.waitFor("the scan", () -> !"扫描".equals(text(radar, R.id.ac_radar_scan_tv)));
	}

	static RadarAc radarFromHome() {
		return (RadarAc) open(main().findViewById(R.id.fm_main_search_talent_rl));
	}

	@Test
	public void homeTileOpensTheRadarWhoseScanCountsJobHuntersPerAreaByJobTypeAndListsThem() {
		login(SEED);
		RadarAc radar = radarFromHome();
		scan(radar);
		// The count is the sum of the area overlays: 3 + 1 + 1 = 5.
		assertEquals("5人", text(radar, R.id.ac_radar_scan_tv));
		assertEquals(Arrays.asList("天河区体育西路3人", "越秀区北京路1人", "海珠区江南西路1人"), overlays(radar));

		click(radar, R.id.ac_radar_work_type_tv);
		choose("服务员");
		assertEquals("服务员", text(radar, R.id.ac_radar_work_type_tv));
		// Choosing a job type clears the previous scan: the label returns to "扫描" and the overlays
		// are emptied.
		assertEquals("扫描", text(radar, R.id.ac_radar_scan_tv));
		assertTrue(overlays(radar).isEmpty());
		scan(radar);
		assertEquals("2人", text(radar, R.id.ac_radar_scan_tv));
		assertEquals(Arrays.asList("天河区体育西路2人"), overlays(radar));
		Activity list = open(radar.findViewById(R.id.ac_radar_scan_fl));
		// Of the five scanned job hunters, only these two match 服务员, which agrees with the count
		// 2.
		assertEquals(Arrays.asList("✓ 李小明", "✓ 赵磊"), rows(waitForRows(list, R.id.ac_radar_ltv)));
	}

	/** Presses "search" on the filter screen and hands its result to the radar, as the system would. */
	private static Intent chosen(RadarAc radar, Activity filters) {
		// Robolectric does not deliver the finishing screen's result by itself. receiveResult
		// passes it to the radar, with the filter screen's own intent as the request. The option
		// "180-" comes back as height1 "180" and an empty height2.
		click(filters, R.id.ac_ts_search_btn);
		assertTrue(filters.isFinishing());
		Intent result = shadowOf(filters).getResultIntent();
		shadowOf(radar).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), result);
		assertEquals("180", result.getStringExtra("height1"));
		assertEquals("", result.getStringExtra("height2"));
		return result;
	}

	@Test
	public void baseFiltersNarrowTheScanAndAnOpenHeightComesBackUnboundedWhenTheScreenIsReopened() {
		login(SEED);
		RadarAc radar = radarFromHome();
		Activity filters = open(radar.findViewById(R.id.ac_radar_base_op_tv));
		click(filters, R.id.ac_ts_sex_rl);
		choose("男");
		click(filters, R.id.ac_ts_height_rl);
		choose("180-");
		click(filters, R.id.ac_ts_health_certificate_rl);
		choose("无");
		chosen(radar, filters);
		// The label joins sex, height, the video filter's default and the health certificate, in
		// that order, with commas.
		assertEquals("男,180以上,无视频简历限制,无健康证", text(radar, R.id.ac_radar_base_op_tv));
		scan(radar);
		assertEquals(Arrays.asList("越秀区北京路1人"), overlays(radar));

		// reopened, the screen shows the filters and gives them back as they were; the scan starts over
		filters = open(radar.findViewById(R.id.ac_radar_base_op_tv));
		// The reopened screen shows the saved height as "180以上". Handing its result back, even
		// unchanged, makes the radar drop the last scan.
		assertEquals("180以上", text(filters, R.id.ac_ts_height_tv));
		chosen(radar, filters);
		assertEquals("扫描", text(radar, R.id.ac_radar_scan_tv));
		assertTrue(overlays(radar).isEmpty());
	}

	@Test
	public void theTickedJobHuntersGetTheRadarNoticeWithTheContactPhoneWhichCanBeChangedFirst() throws Exception {
		String phone = freshCompany();
		RadarAc radar = radarFromHome();
		scan(radar);
		Activity list = open(radar.findViewById(R.id.ac_radar_scan_fl));
		ListView rows = waitForRows(list, R.id.ac_radar_ltv);
		click(list, R.id.ac_radar_list_notify_bt);
		// With no row ticked, notifying only shows this toast.
		assertEquals("请先选择要通知的用户", toast());

		// Item position 2 counts the header, so it is data row 1, whose view is passed along. The
		// row's tick view is then selected.
		rows.performItemClick(row(rows, 1), 2, 2);
		assertTrue(row(rows, 1).findViewById(R.id.ap_radar_selected_tv).isSelected());
		click(list, R.id.ac_radar_list_notify_bt);
		Dialog tip = dialog();
		// The tip ends with the company's contact phone, which for a fresh company is the phone it
		// registered with.
		assertEquals(list.getString(R.string.radar_send_tip) + phone, ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
		// "去修改" closes the tip and opens the contact phone screen with the phone and the company
		Activity edit = open(tip.findViewById(R.id.dialog_cancel));
		assertEquals(phone, edit.getIntent().getStringExtra("data"));
		// The company id passed as "resumeId" is the one saved at login under
		// "last_login_company_id".
		assertEquals(GlobalApp.getInstance().getAppPreferences().getString("last_login_company_id", ""), edit.getIntent().getStringExtra("resumeId"));

		click(list, R.id.ac_radar_list_notify_bt);
		// After the edit screen was opened, notifying again and confirming sends the notice to the
		// one ticked job hunter.
		confirm();
		waitForToast("已通知1人");
		// a refused notice shows the server's reason
		token("expired");
		click(list, R.id.ac_radar_list_notify_bt);
		confirm();
		waitForToast("登录已失效，请重新登录");
	}

	/** The radar as the publishing screens open it (recruit.ui.PublishResultHandler): it scans at once. */
	private static Activity pushList(String parttimeid) {
		// These extras tell the radar it was opened after publishing. It fixes the job type and
		// the job id and scans without a tap. Its scan label then opens a list with push buttons
		// (ac_radar_pr_ltv) instead of the scanned list.
		RadarAc radar = Robolectric.buildActivity(RadarAc.class, new Intent(RuntimeEnvironment.getApplication(), RadarAc.class)
				.putExtra("fromPubRecruit", true).putExtra("jobType", "服务员").putExtra("parttimeid", parttimeid)).setup().get();
		// "2人" is the seed count for 服务员, the same as in the job-type scan test.
		AppDriver.waitFor("the scan", () -> "2人".equals(text(radar, R.id.ac_radar_scan_tv)));
		return open(radar.findViewById(R.id.ac_radar_scan_tv));
	}

	@Test
	public void afterPublishingTheNewJobIsPushedToOnePersonWhoseRowThenShowsItPushed() {
		login(SEED);
		ListView rows = waitForRows(pushList("201"), R.id.ac_radar_pr_ltv);
		assertEquals(Arrays.asList("李小明 推送", "赵磊 推送"), rows(rows));
		// Data row 1 is 赵磊. Pushing to him changes only his button, to "已推送", and makes it
		// unclickable.
		row(rows, 1).findViewById(R.id.ap_radar_pr_push_bt).performClick();
		waitForToast("推送成功");
		assertEquals(Arrays.asList("李小明 推送", "赵磊 已推送"), rows(rows));
		assertFalse(row(rows, 1).findViewById(R.id.ap_radar_pr_push_bt).isClickable());

		// not the company's job: the server's reason, the row stays
		rows = waitForRows(pushList("null"), R.id.ac_radar_pr_ltv);
		row(rows, 0).findViewById(R.id.ap_radar_pr_push_bt).performClick();
		waitForToast("请先选择要推送的兼职");
		assertTrue(row(rows, 0).findViewById(R.id.ap_radar_pr_push_bt).isClickable());
	}

	@Test
	public void aRefusedScanShowsTheServersReasonAndFreesTheControls() {
		login(SEED);
		token("expired");
		RadarAc radar = radarFromHome();
		click(radar, R.id.ac_radar_scan_fl);
		// As soon as a scan starts, before any reply, the base filter control is made unclickable.
		// The refused reply restores the label and makes the control clickable again.
		assertFalse(radar.findViewById(R.id.ac_radar_base_op_tv).isClickable());
		waitForToast("登录已失效，请重新登录");
		assertEquals("扫描", text(radar, R.id.ac_radar_scan_tv));
		assertTrue(radar.findViewById(R.id.ac_radar_base_op_tv).isClickable());
	}
}
