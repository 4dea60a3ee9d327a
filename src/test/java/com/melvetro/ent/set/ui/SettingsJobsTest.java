/*
 * Drives the settings jobs end to end under Robolectric, against the server AppDriver starts
 * before each test. The jobs covered are the version check, the APK download and its notification,
 * the forced-update decline, clearing the picture cache, changing the password, and the FAQ,
 * manual and about pages. Each test logs in through StartupAC with a saved login, switches to the
 * My tab and usually opens settings, taking each new screen from AppDriver.next. Helpers read text
 * out of dialogs, activities or inflated notification views, so most checks compare against the
 * app's string resources.
 */
package com.melvetro.ent.set.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.DesUtils;
import com.melvetro.ent.login.task.LoginReplies;
import com.melvetro.ent.login.ui.StartupAC;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.set.task.ApkDownloadTask;
import com.melvetro.ent.tool.InstallApkActivity;
import com.melvetro.ent.tool.NotificationHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The settings jobs, from the My tab of a logged-in app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/**
	 * The Robolectric application, shared by the helpers for string lookups, the package manager
	 * shadow and the notification service.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void server() {
		// Runs before every test, so the startup login and each request the screens make have a
		// server to answer them.
		AppDriver.startServer();
	}

	/** A login saved as LoginAC saves it, then the app started from its launcher: the main screen. */
	private static MainAc loggedIn(String phone, String pwd) {
		// Saving the login and clearing the first-entry flag are what let StartupAC go on to
		// MainAc, which the cast below relies on.
		LoginReplies.saveLogin(phone, pwd);
		GlobalApp.getInstance().getAppPreferences().edit().putBoolean("is_the_first_enter_the_app", false).commit();
		Robolectric.buildActivity(StartupAC.class).setup();
		MainAc main = (MainAc) AppDriver.next();
		main.findViewById(R.id.ac_main_tab_my).performClick();
		// Idling the main looper runs the work the tab click posted, so the My tab's rows exist
		// before callers click them.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The settings screen opened from the My tab, once its version check has answered. */
	private static SettingsAC openSettings(MainAc main) {
		main.findViewById(R.id.fm_my_setting_rl).performClick();
		SettingsAC set = (SettingsAC) AppDriver.next();
		// The version row turns clickable only after the check answers, so waiting on it keeps
		// tests from reading its text or tapping it too early.
		AppDriver.waitFor("the version check", () -> set.versionUpdateLayout.isClickable());
		return set;
	}

	private void installedVersion(int code) {
		// Sets the installed versionCode that the server's reply is compared with. Code 2 gives
		// the newest-version text, code 0 a forced update, and the untouched default the offer of
		// a new version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
	}

	private static String text(Object where, int id) {
		// Accepts a Dialog, an Activity or any View, so one helper reads dialogs, screens and
		// inflated notification layouts; any other type throws ClassCastException.
		View v = where instanceof Dialog ? ((Dialog) where).findViewById(id)
				: where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private String str(int res) {
		return app.getString(res);
	}

	private Notification download() {
		// 121 is the notification id the download uses; the result is null before it is posted and
		// after it is cancelled.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(121);
	}

	private String downloadText() {
		// contentView is a RemoteViews, so it is inflated into a throwaway FrameLayout before its
		// text view can be read.
		return text(download().contentView.apply(app, new FrameLayout(app)), R.id.nc_download_text_tv);
	}

	@Test
	public void aNewerVersionDownloadsAndItsNotificationOpensTheInstaller() throws Exception {
		SettingsAC set = openSettings(loggedIn("13800000001", "123456"));
		assertEquals(str(R.string.have_new_version_to_update), text(set, R.id.ac_set_vu_cur_version_tv));
		set.findViewById(R.id.ac_set_vu_rl).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.update_explain), text(offer, R.id.dialog_title));
		assertEquals("修复已知问题\n\n优化雷达扫描速度", text(offer, R.id.dialog_content));
		offer.findViewById(R.id.dialog_confirm).performClick();
		// Both conditions are required: the task flag must be clear and the notification must
		// exist, so the text read next is the final one.
		AppDriver.waitFor("the download", () -> !ApkDownloadTask.isDownloading && download() != null);
		assertEquals(str(R.string.download_done), downloadText());

		// The saved intent shows that the notification targets InstallApkActivity. Sending it
		// starts that activity, which finishes at once after handing the file to the package
		// installer.
		Intent tap = shadowOf(download().contentIntent).getSavedIntent();
		assertEquals(InstallApkActivity.class.getName(), tap.getComponent().getClassName());
		download().contentIntent.send();
		assertTrue(AppDriver.next().isFinishing());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent's data path points at the downloaded file. Opening it as a zip
		// proves a whole archive arrived, and try-with-resources closes it again.
		try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
			assertTrue(apk.getEntry("README") != null);
		}
	}

	@Test
	public void newestVersionForcedDeclineAndNotificationCodes() {
		installedVersion(2);
		MainAc main = loggedIn("13800000001", "123456");
		SettingsAC set = openSettings(main);
		// With version code 2, the row shows the installed version name instead of the update
		// prompt, and tapping the row only reports that this version is the newest.
		assertEquals("V1.0", text(set, R.id.ac_set_vu_cur_version_tv));
		set.findViewById(R.id.ac_set_vu_rl).performClick();
		assertEquals(str(R.string.now_is_newest_version), text(ShadowDialog.getLatestDialog(), R.id.dialog_content));

		installedVersion(0);
		// Settings is reopened from the same main screen after the code drops to 0, which makes
		// the update forced. Declining it finishes every activity on the stack and kills the
		// process.
		SettingsAC forced = openSettings(main);
		forced.findViewById(R.id.ac_set_vu_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertTrue(forced.isFinishing() && set.isFinishing() && main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// progress codes: a percentage, 34 a failure that can be swiped away, 37 gone
		NotificationHandler notes = new NotificationHandler(app);
		// The 36 messages are sent after a 35. A 36 message carries its value in arg1, so 57 shows
		// as the progress text followed by 57%.
		notes.handleMessage(notes.obtainMessage(35, 0, 0));
		notes.handleMessage(notes.obtainMessage(36, 57, 0));
		assertEquals(str(R.string.download_progress) + "57%", downloadText());
		notes.handleMessage(notes.obtainMessage(36, 34, 0));
		assertEquals(str(R.string.download_error), downloadText());
		// Masking keeps just the auto-cancel bit, so other flags on the failure notification do
		// not affect the check.
		assertEquals(Notification.FLAG_AUTO_CANCEL, download().flags & Notification.FLAG_AUTO_CANCEL);
		notes.handleMessage(notes.obtainMessage(37));
		assertNull(download());
	}

	@Test
	public void clearingThePictureCacheAsksThenEmptiesIt() {
		SettingsAC set = openSettings(loggedIn("13800000001", "123456"));
		String url = "http://upload.example:8083/kepler/files/logo1.png";
		// A bitmap is put straight into the loader's memory cache under a sample address, so a
		// null lookup afterwards shows that confirming emptied the cache.
		ImageLoader.getInstance().getMemoryCache().put(url, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		set.findViewById(R.id.ac_set_cc_rl).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.is_sure_clear_pic_cache), text(ask, R.id.dialog_content));
		ask.findViewById(R.id.dialog_confirm).performClick();
		assertNull(ImageLoader.getInstance().getMemoryCache().get(url));
		assertEquals(str(R.string.toast_clear_pic_cache_succ), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordRefusesAWrongOldOneAndTheNewOneLogsIn() {
		SettingsAC set = openSettings(loggedIn("13800000092", "oldpass2"));
		set.findViewById(R.id.ac_set_mp_rl).performClick();
		ModifyPwdAC mp = (ModifyPwdAC) AppDriver.next();
		mp.oldPwdEdit.setText("oldpass9");
		mp.newPwdEdit.setText("short");
		mp.confirmPwdEdit.setText("short");
		// The too-short new password is refused at once with a toast, before any wait, while the
		// wrong old password is still in place.
		mp.findViewById(R.id.ac_mp_sure_modify_btn).performClick();
		assertEquals(str(R.string.toast_new_pwd_length_not_enough), ShadowToast.getTextOfLatestToast());
		mp.newPwdEdit.setText("newpass2");
		mp.confirmPwdEdit.setText("newpass2");
		mp.findViewById(R.id.ac_mp_sure_modify_btn).performClick();
		// After the server refuses the wrong old password, all three fields are cleared, and the
		// joined empty string checks all of them in one assertion.
		AppDriver.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", mp.oldPwdEdit.getText().toString() + mp.newPwdEdit.getText() + mp.confirmPwdEdit.getText());

		mp.oldPwdEdit.setText("oldpass2");
		mp.newPwdEdit.setText("newpass2");
		mp.confirmPwdEdit.setText("newpass2");
		mp.findViewById(R.id.ac_mp_sure_modify_btn).performClick();
		AppDriver.waitFor("the change", mp::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The saved password is kept DES-encrypted in preferences, so decrypting it confirms that
		// the new password replaced the old one.
		assertEquals("newpass2", DesUtils.decrypt(mp.mPrefer.getString("last_login_suc_pwd", "")));
		// what 1 is a refused login and 0 an accepted one, so the server now accepts only the new
		// password.
		assertEquals(1, LoginReplies.login("13800000092", "oldpass2").what);
		assertEquals(0, LoginReplies.login("13800000092", "newpass2").what);
	}

	@Test
	public void aboutFaqAndManualPagesLoadTheirAddresses() {
		MainAc main = loggedIn("13800000001", "123456");
		main.findViewById(R.id.fm_my_FAQ_rl).performClick();
		// The FAQ and manual rows load the same page under different titles, while the about row,
		// reached through settings, loads its own page.
		assertPage(R.string.common_question, "http://jobs.example/phone/cjwt.jsp");
		main.findViewById(R.id.fm_my_user_manual_rl).performClick();
		assertPage(R.string.operation_help, "http://jobs.example/phone/cjwt.jsp");
		openSettings(main).findViewById(R.id.ac_set_am_rl).performClick();
		assertPage(R.string.about_mifeng, "http://jobs.example/phone/gy.jsp");
	}

	private void assertPage(int title, String url) {
		// Each row opens a web page activity; its header title and the WebView's last loaded
		// address are checked.
		Activity page = AppDriver.next();
		assertEquals(str(title), text(page, R.id.common_head_title_tv));
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.ac_swv_content_wv)).getLastLoadedUrl());
	}
}
