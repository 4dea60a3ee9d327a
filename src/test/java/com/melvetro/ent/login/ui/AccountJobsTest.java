/*
 * Tests the login screens in Robolectric against the test server, which is started before each
 * test. Each test enters through openLogin, which marks the guide as seen so StartupAC routes to
 * LoginAC, then types and clicks by view id and checks toasts and the next started activity.
 * Registration, the company details form and the password reset are each followed through to a
 * real login with the new account or password. Verification codes are read back through
 * Store.lastCode, and for the reset are also delivered to the app as a broadcast SMS built by
 * receiveSms.
 */
package com.melvetro.ent.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.login.task.LoginReplies;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.CompanyInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kepler.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the login screens: log in, register a company, read the agreement, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Every test needs the server running before any screen sends a request.
	 */
	@Before
	public void server() {
		AppDriver.startServer();
	}

	/** The app started after its guide was seen: the launcher routes to the login. */
	private static LoginAC openLogin() {
		// Without this flag the launcher shows the guide instead; commit writes it before
		// StartupAC reads it.
		GlobalApp.getInstance().getAppPreferences().edit().putBoolean("is_the_first_enter_the_app", false).commit();
		Robolectric.buildActivity(StartupAC.class).setup();
		return (LoginAC) AppDriver.next();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String str(int res) {
		return getApplication().getString(res);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Waits rather than asserts, because these toasts follow server replies that arrive later.
	 */
	private static void waitForToast(String text) {
		AppDriver.waitFor("toast " + text, () -> text.equals(toast()));
	}

	/**
	 * Peeks without consuming the intent, so a later getNextStartedActivity still returns it, as
	 * the login test relies on.
	 */
	private static void waitForStart(Class<?> cls) {
		AppDriver.waitFor(cls.getSimpleName(), () -> {
			Intent i = shadowOf(getApplication()).peekNextStartedActivity();
			return i != null && i.getComponent().getClassName().equals(cls.getName());
		});
	}

	/** Logs in on the login screen; returns once the main screen was started. */
	private static void logIn(LoginAC login, String phone, String pwd) {
		type(login, R.id.ac_lg_username_et, phone);
		type(login, R.id.ac_lg_pwd_et, pwd);
		click(login, R.id.ac_lg_login_btn);
		waitForStart(MainAc.class);
	}

	/** An SMS arriving as the radio hands it on: SMS_RECEIVED with a GSM SMS-DELIVER pdu, UCS-2 text. */
	private static void receiveSms(String from, String body) {
		// UCS-2 text is sent as big-endian UTF-16 bytes, two per character for these characters.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no service centre
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes: a 12-digit sender gives 12.
		pdu.write(from.length());
		pdu.write(0x81); // national number
		// Digits are packed two per byte; an odd count is padded with F, so an 11-digit number
		// gives 12 nibbles.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is written low digit first: a pair 10 is parsed as 01, byte 0x01, and a
			// pair 65 as 56, byte 0x56.
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0); // protocol id
		pdu.write(0x08); // UCS-2
		pdu.write(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0, 0}, 0, 7); // time stamp
		// The user data length for UCS-2 is the byte count of the text.
		pdu.write(text.length);
		pdu.write(text, 0, text.length);
		// The pdus extra holds one byte array per message part; here there is one part.
		getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {pdu.toByteArray()}));
		// Idling the main looper lets the app's receiver handle the broadcast before the caller
		// checks the field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static CompanyInfo savedCompany(String account) {
		// Reads the CompanyInfo row saved for the account; get(0) throws if none was saved.
		return GlobalApp.getInstance().getDatabase().findAllByWhere(CompanyInfo.class, "account = ?", account).get(0);
	}

	@Test
	public void logInPromptsShowsARefusalThenOpensMain() {
		LoginAC login = openLogin();
		click(login, R.id.ac_lg_login_btn);
		assertEquals(str(R.string.toast_input_phone), toast());
		type(login, R.id.ac_lg_username_et, "13800000001");
		click(login, R.id.ac_lg_login_btn);
		assertEquals(str(R.string.toast_input_pwd), toast());
		type(login, R.id.ac_lg_pwd_et, "654321");
		click(login, R.id.ac_lg_login_btn);
		// The wrong password brings the server's refusal as a toast, and the login screen stays
		// open.
		waitForToast("密码错误");
		assertFalse(login.isFinishing());

		logIn(login, "13800000001", "123456");
		assertTrue(login.isFinishing());
		// A login from this screen marks the main screen's intent with manual, unlike the
		// autoLogin of a saved login.
		assertEquals("manual", shadowOf(getApplication()).getNextStartedActivity().getStringExtra("from"));
		assertEquals("广州蜂鸟餐饮管理有限公司", savedCompany("13800000001").getEntname());
	}

	@Test
	public void registerCompleteTheCompanyThenLogIn() {
		// a token of an earlier login on this phone: its company's code becomes the inviter
		GlobalApp.getInstance().getAppPreferences().edit().putString("last_login_suc_token",
				LoginReplies.token("13800000001", "123456")).commit();
		click(openLogin(), R.id.ac_lg_register_tv);
		RegisterAC reg = (RegisterAC) AppDriver.next();
		// The inviter field is filled from the saved token's company and then disabled; waiting on
		// the disabled state avoids reading it before the request returns.
		AppDriver.waitFor("the inviter", () -> !reg.inviterEdit.isEnabled());
		assertEquals("FN8801", reg.inviterEdit.getText().toString());

		String phone = "13912340001";
		type(reg, R.id.ac_rg_name_et, "深圳星河文化传播有限公司");
		type(reg, R.id.ac_rg_phone_et, phone);
		click(reg, R.id.ac_rg_regist_btn);
		// Registering before any code was requested is refused locally.
		assertEquals(str(R.string.toast_request_verify_code_first), toast());
		click(reg, R.id.ac_rg_get_verifycode_tv);
		waitForToast("验证码已发送，请注意查收");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A 60-second countdown: one second after the request the button shows 59 and is disabled,
		// and after 60 more seconds it shows its normal text again.
		assertEquals("59秒", text(reg, R.id.ac_rg_get_verifycode_tv));
		assertFalse(reg.findViewById(R.id.ac_rg_get_verifycode_tv).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(str(R.string.get_verifycode), text(reg, R.id.ac_rg_get_verifycode_tv));

		// The code is taken from Store.lastCode for this phone.
		type(reg, R.id.ac_rg_vc_et, Store.lastCode(phone));
		type(reg, R.id.ac_rg_pwd_et, "star2024");
		// A confirmation that differs from the password is refused locally.
		type(reg, R.id.ac_rg_pwd_again_et, "star2025");
		click(reg, R.id.ac_rg_regist_btn);
		assertEquals(str(R.string.toast_twice_pwd_not_same), toast());
		type(reg, R.id.ac_rg_pwd_again_et, "star2024");
		click(reg, R.id.ac_rg_regist_btn);
		// Both the start of the company form and the success toast are awaited, as neither is
		// immediate.
		waitForStart(RegisterEnterpriseAC.class);
		waitForToast("注册成功");

		RegisterEnterpriseAC ent = (RegisterEnterpriseAC) AppDriver.next();
		assertEquals(phone, text(ent, R.id.ac_re_linkphone_et));
		// The skip button with no industry chosen is refused with the industry prompt.
		click(ent, R.id.ac_re_skip_btn);
		assertEquals(str(R.string.toast_input_enterprise_industry), toast());
		click(ent, R.id.ac_re_industry_rl);
		ListView industries = (ListView) shadowOf(getApplication()).getLatestPopupWindow().getContentView();
		// Position 1 of the popup list picks the second entry of industry_array, which is read
		// back below for the comparison.
		industries.performItemClick(null, 1, 1);
		String industry = getApplication().getResources().getStringArray(R.array.industry_array)[1];
		assertEquals(industry, text(ent, R.id.ac_re_industry_tv));
		type(ent, R.id.ac_re_address_et, "南山区科技园8号");
		type(ent, R.id.ac_re_description_et, "活动策划与执行");
		type(ent, R.id.ac_re_responsible_et, "陈小姐");
		type(ent, R.id.ac_re_email_et, "hr@xinghe.example");
		click(ent, R.id.ac_re_skip_btn);
		// Saving the details goes back to the login screen with a toast.
		waitForStart(LoginAC.class);
		assertEquals("企业信息已保存", toast());

		// The new account's login saves its CompanyInfo, which must hold the industry and address
		// entered above.
		logIn((LoginAC) AppDriver.next(), phone, "star2024");
		CompanyInfo saved = savedCompany(phone);
		assertEquals(industry, saved.getEntIndustry());
		assertEquals("南山区科技园8号", saved.getEntAddress());
	}

	@Test
	public void agreementTextTicksAndLinksToThePage() {
		click(openLogin(), R.id.ac_lg_register_tv);
		RegisterAC reg = (RegisterAC) AppDriver.next();
		TextView agreement = (TextView) reg.findViewById(R.id.ac_rg_is_read_user_agreement_tv);
		Spanned text = (Spanned) agreement.getText();
		// The span over the first character handles the tick; after its click the agreement icon
		// is not selected.
		text.getSpans(0, 1, ClickableSpan.class)[0].onClick(agreement);
		assertFalse(reg.agreementIcon.isSelected());
		// The span at offset 7 opens the agreement page in SimpleWebViewAC.
		text.getSpans(7, 8, ClickableSpan.class)[0].onClick(agreement);
		SimpleWebViewAC page = (SimpleWebViewAC) AppDriver.next();
		assertEquals("http://agreement.example/phone/tk.jsp",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.ac_swv_content_wv)).getLastLoadedUrl());
		assertEquals(str(R.string.businesses_agreement), text(page, R.id.common_head_title_tv));
	}

	@Test
	public void resetPasswordBySmsCodeAndLogInWithTheNewOne() {
		click(openLogin(), R.id.ac_lg_retrieve_pwd_tv);
		RetrievePasswordAC reset = (RetrievePasswordAC) AppDriver.next();
		String phone = "13800000091";
		reset.inputEdit.setText(phone);
		click(reset, R.id.ac_rp_next_step_btn);
		// Step 2 is reached only after the phone passes and a code is requested, so currentStep is
		// polled.
		AppDriver.waitFor("step 2", () -> reset.currentStep == 2);
		assertEquals(str(R.string.verifycode), text(reset, R.id.ac_rp_input_1_title_tv));
		// The screen copies the code from this SMS into the input by itself.
		receiveSms("106500000000", "您的验证码为" + Store.lastCode(phone) + "，请在5分钟内完成验证。");
		assertEquals(Store.lastCode(phone), reset.inputEdit.getText().toString());
		click(reset, R.id.ac_rp_next_step_btn);
		AppDriver.waitFor("step 3", () -> reset.currentStep == 3);
		reset.inputEdit.setText("newpass9");
		// In step 3 the first input takes the new password and the second its repeat.
		type(reset, R.id.ac_rp_input_2_et, "newpass9");
		click(reset, R.id.ac_rp_next_step_btn);
		waitForStart(MainAc.class);
		// LoginReplies.login returns the message LoginTask posts: what is 1 for the old password
		// and 0 for the new one, so the reset reached the server.
		assertEquals(1, LoginReplies.login(phone, "oldpass1").what);
		assertEquals(0, LoginReplies.login(phone, "newpass9").what);
	}

	@Test
	public void resetRefusalsAndTheQuestionBeforeLeavingStepTwo() {
		click(openLogin(), R.id.ac_lg_retrieve_pwd_tv);
		RetrievePasswordAC reset = (RetrievePasswordAC) AppDriver.next();
		reset.inputEdit.setText("1380000000");
		click(reset, R.id.ac_rp_next_step_btn);
		// Ten digits are refused locally as not eleven.
		assertEquals(str(R.string.toast_input_phone_that_has_11_numbers), toast());
		// two codes were sent just now: a third waits five minutes
		reset.mPrefer.edit().putInt("get_verify_code_for_retrieve_pwd_count", 2)
				.putLong("last_get_verify_code_for_retrieve_pwd_time", System.currentTimeMillis()).commit();
		reset.inputEdit.setText("13800000001");
		click(reset, R.id.ac_rp_next_step_btn);
		// A count of 2 with the last request just now hits the limit.
		assertEquals(str(R.string.your_operation_too_much_please_try_again_later), toast());
		// Moving the last request 300001 ms back, one millisecond past five minutes, lifts the
		// limit.
		reset.mPrefer.edit().putLong("last_get_verify_code_for_retrieve_pwd_time", System.currentTimeMillis() - 300001).commit();
		click(reset, R.id.ac_rp_next_step_btn);
		AppDriver.waitFor("step 2", () -> reset.currentStep == 2);
		// After the window the counter starts over, so this request leaves it at 1 instead of 3.
		assertEquals(1, reset.mPrefer.getInt("get_verify_code_for_retrieve_pwd_count", 0));

		receiveSms("106500000001", "您的验证码为123456，请在5分钟内完成验证。");
		// This message, from another sender, leaves the input empty.
		assertEquals("", reset.inputEdit.getText().toString());
		// Picks whichever of two codes differs from the one sent, so the check always fails.
		reset.inputEdit.setText("111111".equals(Store.lastCode("13800000001")) ? "222222" : "111111");
		click(reset, R.id.ac_rp_next_step_btn);
		waitForToast("验证码错误");
		assertEquals(2, reset.currentStep);
		// Going back in step 2 first asks with the wait message, and the screen does not finish.
		reset.onBackPressed();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
		assertEquals(str(R.string.wait_verify_code_msg), message.getText().toString());
		assertFalse(reset.isFinishing());
	}
}
