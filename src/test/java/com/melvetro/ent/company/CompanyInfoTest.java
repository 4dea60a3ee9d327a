/*
 * Runs the company profile screen end to end against the KeplerServer. Each test registers a
 * company or uses an existing one, logs in through LoginAC, opens the profile from the My tab
 * picture, and compares what the screens show with the login reply from held(). Screens are
 * followed one at a time: open clicks a view and builds the activity the app started next, and
 * saved waits for that child to finish and passes its result back to the parent, as the system
 * would. Gallery picks are answered through the Gallery provider registered for the media
 * authority; camera and crop requests are answered with receiveResult.
 */
package com.melvetro.ent.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.login.ui.LoginAC;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The company's profile, from the My tab's picture: its rows, the logo, the pickers, the region and the editors. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {

	/**
	 * Every registration and login here uses this password, so any account logged in here,
	 * 13800000001 included, must have it on the server.
	 */
	static final String PWD = "123456";
	/**
	 * The My tab view whose click opens the profile screen.
	 */
	static final int PROFILE = R.id.fm_my_head_portrait_civ;

	@Before
	public void server() {
		AppDriver.startServer();
	}

	@Test
	public void profileFromTheMyTabShowsEveryStoredRow() throws Exception {
		// 13800000001 is an existing account with every profile row filled, so each row must be
		// non-empty and match its server key.
		Activity info = fromMyTab(logIn("13800000001"), PROFILE);
		JSONObject c = held("13800000001");
		int[] rows = {R.id.ac_cpi_comname_tv, R.id.ac_cpi_comcategory_tv, R.id.ac_cpi_propertyname_tv, R.id.ac_cpi_scalename_tv,
				R.id.ac_cpi_comaddress_tv, R.id.ac_cpi_comintroduction_tv, R.id.ac_cpi_responsible_tv, R.id.ac_cpi_linkphone_tv,
				R.id.ac_cpi_landline_tv, R.id.ac_cpi_email_tv};
		String[] keys = {"entname", "entindustry", "enttype", "entsize", "entaddress", "entnote", "linkman", "linkmanphone",
				"landphone", "mail"};
		for (int i = 0; i < rows.length; i++) {
			assertNotEquals("", text(info, rows[i]));
			assertEquals(c.getString(keys[i]), text(info, rows[i]));
		}
		// The region row joins province, city and county with no separator, and the type row shows
		// 个人 for type 1 and 企业 for anything else.
		assertEquals(c.getString("provinces") + c.getString("city") + c.getString("county"), text(info, R.id.ac_cpi_comregion_tv));
		assertEquals("1".equals(c.getString("type")) ? "个人" : "企业", text(info, R.id.ac_cpi_comtype_tv));
	}

	@Test
	public void logoFromGalleryOrCameraIsCroppedUploadedShownAndStored() throws Exception {
		String phone = newCompany();
		Activity info = fromMyTab(logIn(phone), PROFILE);
		// The logo row opens a popup; the gallery choice leads to a pick and then a crop, which
		// cropAndUpload answers.
		info.findViewById(R.id.ac_cpi_logo_rl).performClick();
		tapPopup(R.string.choose_from_pic);
		pickFromGallery(info, picture());
		String first = cropAndUpload(info);

		info.findViewById(R.id.ac_cpi_logo_rl).performClick();
		tapPopup(R.string.take_photo);
		IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera path returns a 160-pixel bitmap in the data extra, and this picture also goes
		// on to a crop.
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap(160, Color.GREEN)));
		String second = cropAndUpload(info);

		// Each upload yields a new address, and the server keeps the last one.
		assertNotEquals(first, second);
		assertEquals(second, held(phone).getString("entlogo"));
		// The stored file is the 300-pixel cropped bitmap, not the 640x480 gallery photo or the
		// 160-pixel camera picture.
		assertEquals(300, BitmapFactory.decodeStream(new URL(second).openStream()).getWidth());
		// The profile screen must have set result code 120 by the end.
		assertEquals(120, shadowOf(info).getResultCode());
	}

	/** Answers the crop, waits for the upload, gives the logo's cached address. */
	private static String cropAndUpload(Activity info) {
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		// The crop is requested with the camera app's crop action.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap cropped = bitmap(300, Color.RED);
		// Toasts are cleared before the crop result arrives, so the wait below ends only on this
		// upload's toast.
		ShadowToast.reset();
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The cropped bitmap itself is put on the logo view at once, before the upload answers.
		assertSame(cropped, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.ac_cpi_logo_civ)).getDrawable()).getBitmap());
		AppDriver.waitFor("the logo upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The address is read from the cached CompanyInfo row, so this also checks that the app
		// cached the uploaded logo.
		return cached().getEntLogoUrl();
	}

	@Test
	public void pickersChangeTheRowAndTheStoredInfo() throws Exception {
		String phone = newCompany();
		MainAc main = logIn(phone);
		Activity info = fromMyTab(main, PROFILE);
		// Each entry gives the row to open, the text view showing its value and the list index to
		// pick: type 1, category 3, property 2, scale 4.
		int[][] rows = {{R.id.ac_cpi_type_rl, R.id.ac_cpi_comtype_tv, 1}, {R.id.ac_cpi_category_rl, R.id.ac_cpi_comcategory_tv, 3},
				{R.id.ac_cpi_property_rl, R.id.ac_cpi_propertyname_tv, 2}, {R.id.ac_cpi_scale_rl, R.id.ac_cpi_scalename_tv, 4}};
		List<String> chosen = new ArrayList<String>();
		for (int[] row : rows) {
			Activity picker = open(info, row[0]);
			ListView list = (ListView) picker.findViewById(R.id.ac_ssi_ltv);
			// The label at the index is recorded before the click, then compared with the row once
			// saved has handed back the picker's result.
			chosen.add(rows(list).get(row[2]));
			list.performItemClick(null, row[2], row[2]);
			saved(info, picker);
			assertEquals(chosen.get(chosen.size() - 1), text(info, row[1]));
		}
		JSONObject c = held(phone);
		// the type goes to the server as its index
		assertEquals(Arrays.asList("1", chosen.get(1), chosen.get(2), chosen.get(3)),
				Arrays.asList(c.getString("type"), c.getString("entindustry"), c.getString("enttype"), c.getString("entsize")));
		// Reopening from the same main screen must show all four choices again.
		Activity again = fromMyTab(main, PROFILE);
		for (int i = 0; i < rows.length; i++) {
			assertEquals(chosen.get(i), text(again, rows[i][1]));
		}
	}

	@Test
	public void regionIsAProvinceThenItsCityAndCountyFromTheServer() throws Exception {
		String phone = newCompany();
		MainAc main = logIn(phone);
		Activity info = fromMyTab(main, PROFILE);
		Activity choose = open(info, R.id.ac_cpi_region_rl);
		ListView cities = (ListView) choose.findViewById(R.id.ac_cd_city_lv);
		ListView counties = (ListView) choose.findViewById(R.id.ac_cd_county_lv);
		// Tapping a province makes a server request for its cities, so the city list fills only
		// during waitFor.
		tap((ListView) choose.findViewById(R.id.ac_cd_province_lv), "广东省");
		AppDriver.waitFor("the cities", () -> cities.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("广州市", "深圳市"), rows(cities));
		tap(cities, "深圳市");
		AppDriver.waitFor("the counties", () -> counties.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("南山区", "福田区"), rows(counties));
		tap(counties, "福田区");
		// Tapping a county ends the chooser, and its result sets the region row.
		saved(info, choose);
		assertEquals("广东省深圳市福田区", text(info, R.id.ac_cpi_comregion_tv));
		JSONObject c = held(phone);
		assertEquals("广东省深圳市福田区", c.getString("provinces") + c.getString("city") + c.getString("county"));
		// A fresh profile screen reads the region back, so the change has been kept by the app as
		// well as by the server.
		assertEquals("广东省深圳市福田区", text(fromMyTab(main, PROFILE), R.id.ac_cpi_comregion_tv));

		// a province the server has no cities for: its message, and the list stays empty
		Activity other = open(info, R.id.ac_cpi_region_rl);
		// Toasts are cleared so that the wait below ends on this reply's message alone.
		ShadowToast.reset();
		tap((ListView) other.findViewById(R.id.ac_cd_province_lv), "天津市");
		AppDriver.waitFor("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("暂无该地区的数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) other.findViewById(R.id.ac_cd_city_lv)).getAdapter().getCount());
	}

	@Test
	public void editorsSaveAddressIntroductionContactsAndEmail() throws Exception {
		String phone = newCompany();
		MainAc main = logIn(phone);
		Activity info = fromMyTab(main, PROFILE);
		// Each pair is the row to open and the text view that shows its value; the introduction,
		// at index 1, uses its own editor, whose input id differs.
		int[][] rows = {{R.id.ac_cpi_address_rl, R.id.ac_cpi_comaddress_tv}, {R.id.ac_cpi_introduction_rl, R.id.ac_cpi_comintroduction_tv},
				{R.id.ac_cpi_responsible_rl, R.id.ac_cpi_responsible_tv}, {R.id.ac_cpi_linkphone_rl, R.id.ac_cpi_linkphone_tv},
				{R.id.ac_cpi_landline_rl, R.id.ac_cpi_landline_tv}, {R.id.ac_cpi_email_rl, R.id.ac_cpi_email_tv}};
		String[] keys = {"entaddress", "entnote", "linkman", "linkmanphone", "landphone", "mail"};
		String[] values = {"体育东路8号", "本地连锁超市，常招促销员。", "李主管", "13911112222", "020-12345678", "hr@shop.example"};
		for (int i = 0; i < rows.length; i++) {
			Activity editor = open(info, rows[i][0]);
			EditText input = (EditText) editor.findViewById(i == 1 ? R.id.ac_eci_edit_et : R.id.ac_simpleinfo_edit_et);
			// Values are padded with spaces, and both the row and the server must hold them
			// trimmed.
			input.setText(" " + values[i] + " ");
			// The header's right action saves; saved then passes the editor's result back to the
			// profile screen.
			editor.findViewById(R.id.common_head_right_tv).performClick();
			saved(info, editor);
			assertEquals(values[i], text(info, rows[i][1]));
		}
		JSONObject c = held(phone);
		Activity again = fromMyTab(main, PROFILE);
		for (int i = 0; i < rows.length; i++) {
			assertEquals(values[i], c.getString(keys[i]));
			assertEquals(values[i], text(again, rows[i][1]));
		}
	}

	@Test
	public void unchangedChoiceJustClosesIntroductionKeeps400AndFailedSaveTellsWhy() throws Exception {
		String phone = newCompany();
		Activity info = fromMyTab(logIn(phone), PROFILE);
		// the current type is checked; choosing it closes at once, without a save
		Activity picker = open(info, R.id.ac_cpi_type_rl);
		ListView list = (ListView) picker.findViewById(R.id.ac_ssi_ltv);
		// Views built from the adapter show the check mark only on row 0, the company's current
		// type.
		View current = list.getAdapter().getView(0, null, list), other = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, current.findViewById(R.id.ap_ssi_iv).getVisibility());
		assertEquals(View.INVISIBLE, other.findViewById(R.id.ap_ssi_iv).getVisibility());
		// Tapping the current type finishes the picker with RESULT_CANCELED and no save.
		list.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

		// the introduction keeps 400 characters and counts them
		Activity intro = open(info, R.id.ac_cpi_introduction_rl);
		TextView counter = (TextView) intro.findViewById(R.id.ac_eci_word_count_tv);
		assertEquals("0 / 400", counter.getText().toString());
		EditText input = (EditText) intro.findViewById(R.id.ac_eci_edit_et);
		// 401 copies of one character go in; the field must cut them to 400, and the counter must
		// read 400 / 400.
		input.setText(new String(new char[401]).replace('\0', '好'));
		assertEquals(400, input.length());
		assertEquals("400 / 400", counter.getText().toString());

		// a save the server refuses: its message, and the editor stays open
		GlobalApp.getInstance().getAppPreferences().edit().putString("last_login_suc_token", "expired").commit();
		ShadowToast.reset();
		intro.findViewById(R.id.common_head_right_tv).performClick();
		AppDriver.waitFor("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(!intro.isFinishing());
		// A new company's introduction is empty on the server and stays empty after the refused
		// save.
		assertEquals("", held(phone).getString("entnote"));
	}

	// helpers, also used by CompanyApproveTest

	/** Registers a company with a fresh phone number on the server replacement. */
	static String newCompany() throws Exception {
		// The phone is 137 followed by eight digits of the microsecond clock: nanoTime
		// 1234567890123456 gives 1234567890123 µs, % 100000000 gives 67890123, so the phone is
		// 13767890123. Zero-padding keeps the total at eleven digits.
		String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
		// A verification code is requested first; register is then called with the code that
		// Store.lastCode returns for this phone, as the app would send it.
		call("requestVerifyCode", "msisdn", phone, "type", "register");
		// The company name ends with the last four digits of the phone.
		call("register", "account", phone, "password", PWD, "entName", "测试企业" + phone.substring(7), "verifyCode",
				Store.lastCode(phone));
		return phone;
	}

	static JSONObject call(String method, String... keysAndValues) throws Exception {
		JSONObject m = new JSONObject();
		// Arguments are read as key and value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The pairs go under message in a JsonRequest for the method, which is posted through the
		// app's HttpClient; the reply text is then parsed as JSON.
		return new JSONObject(HttpClient.post(GlobalApp.getInstance(), JsonRequest.create(method).put("message", m).toString()));
	}

	/** What the server holds for the company, as its login reply gives it. */
	static JSONObject held(String phone) throws Exception {
		// Logging in again fetches the stored company, so each call shows the server's state at
		// that moment, not the app's cache.
		return call("login", "account", phone, "password", PWD).getJSONObject("userInfo");
	}

	static CompanyInfo cached() {
		// Finds the cached CompanyInfo row by the current open id from the preferences; get(0)
		// throws if no such row is cached.
		String openid = Tools.getCurrentEntOpenId(GlobalApp.getInstance().getAppPreferences());
		return (CompanyInfo) GlobalApp.getInstance().getDatabase().findAllByWhere(CompanyInfo.class, "openid = '" + openid + "'").get(0);
	}

	/** Logs in through the login screen and returns the main screen it opens. */
	static MainAc logIn(String phone) {
		LoginAC login = Robolectric.buildActivity(LoginAC.class).setup().get();
		((EditText) login.findViewById(R.id.ac_lg_username_et)).setText(phone);
		((EditText) login.findViewById(R.id.ac_lg_pwd_et)).setText(PWD);
		login.findViewById(R.id.ac_lg_login_btn).performClick();
		// LoginAC finishing means the login reply has arrived; next then builds the main screen
		// that the login started.
		AppDriver.waitFor("the login", login::isFinishing);
		return (MainAc) AppDriver.next();
	}

	/** Taps a view of the My tab and returns the screen it opens. */
	static Activity fromMyTab(MainAc main, int id) {
		main.findViewById(R.id.ac_main_tab_my).performClick();
		// The tab's content may not exist right after the tab click, so the wait idles the looper
		// until the view can be found.
		AppDriver.waitFor("the My tab", () -> main.findViewById(id) != null);
		return open(main, id);
	}

	static Activity open(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// next throws when the click started no activity, so every view passed here must open a
		// screen.
		return AppDriver.next();
	}

	/** Waits for a screen's save to close it and hands its result back to the screen that started it. */
	static void saved(Activity parent, Activity child) {
		AppDriver.waitFor("the save", child::isFinishing);
		// The child's own intent is passed as the request, together with its recorded result code
		// and result intent.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A row's label is the first visible non-empty text in its view.
			out.add(AppDriver.texts(list.getAdapter().getView(i, null, list)).get(0));
		}
		return out;
	}

	static void tap(ListView list, String row) {
		// A label that is not in the list fails, with that label as the message.
		int i = rows(list).indexOf(row);
		assertTrue(row, i >= 0);
		list.performItemClick(null, i, i);
	}

	/** Taps an item of the popup shown last. */
	static void tapPopup(int text) {
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < items.getChildCount(); i++) {
			// Popup items are matched against the string resource's text; if nothing matches, the
			// assertion fails with that text.
			if (((TextView) items.getChildAt(i)).getText().toString().equals(str(text))) {
				items.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError(str(text));
	}

	static String str(int id) {
		return GlobalApp.getInstance().getString(id);
	}

	static Bitmap bitmap(int size, int color) {
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** A small real photo file. */
	static File picture() throws Exception {
		// A 640x480 solid blue JPEG in a temporary file, which is real image data far below the 6
		// MB limit.
		File f = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.BLUE);
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** Answers the gallery the screen opened with the file, listed as the media store lists it. */
	static void pickFromGallery(Activity screen, File picture) {
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// path is static, so the provider answers every query with the file from the latest pick.
		Gallery.path = picture.getAbsolutePath();
		// Registering under the media authority makes the content URI below resolve to this
		// provider.
		ShadowContentResolver.registerProviderInternal("media", new Gallery());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
	}

	/** The media store as the gallery answers it: one picture, with its file path. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the requested columns but gets a one-value row, so addRow works
			// only when the query asks for exactly one column.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] {path});
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
