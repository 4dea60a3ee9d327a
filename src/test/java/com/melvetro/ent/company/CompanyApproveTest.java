/*
 * Drives the certification screen, CompanyApproveAc, which opens when the company name on the My
 * tab is tapped after a real login against the KeplerServer, and checks what the server holds
 * afterwards through held(). The helpers newCompany, logIn, fromMyTab, held, text, str, tapPopup,
 * pickFromGallery and picture come statically from CompanyInfoTest, so both classes share one
 * server and the app's one login state. Each upload is a gallery pick answered through the Gallery
 * provider, followed by a wait for the toast that ends it. A submit counts as done when the screen
 * finishes.
 */
package com.melvetro.ent.company;

import static com.melvetro.ent.company.CompanyInfoTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.company.ui.CompanyApproveAc;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Certification, from the My tab's company name: its states, the two forms, the photo uploads and the submits. */
@RunWith(RobolectricTestRunner.class)
public class CompanyApproveTest {

	/**
	 * AppDriver.startServer starts the server only once, so every test here talks to the same
	 * server and sees the companies that other tests registered.
	 */
	@Before
	public void server() {
		AppDriver.startServer();
	}

	@Test
	public void enterpriseUploadsBothPhotosSubmitsAndIsThenUnderReview() throws Exception {
		// A newly registered company is not yet certified, so the form is open, set to the
		// enterprise type, and carries the registered name.
		String phone = newCompany();
		Activity apr = fromMyTab(logIn(phone), R.id.fm_my_name_tv);
		assertEquals("企业", text(apr, R.id.com_apr_type_gctv));
		assertEquals(held(phone).getString("entname"), text(apr, R.id.com_apr_name_et));
		// The two enterprise slots are uploaded one after another; each one must show its preview,
		// hide its placeholder and end with the success toast.
		upload(apr, R.id.com_apr_upload_rl, R.id.ac_com_add_apr_iv, R.id.ac_com_cert_pic_iv);
		upload(apr, R.id.com_apr_upload_license_rl, R.id.ac_com_add_lisence_iv, R.id.ac_com_cert_pic_iv2);
		((EditText) apr.findViewById(R.id.com_apr_license_et)).setText("440300000012345");
		((EditText) apr.findViewById(R.id.com_apr_institutional_et)).setText("MA5Y0002-3");
		apr.findViewById(R.id.com_apr_submit_bt).performClick();
		// waitFor idles the main looper while it waits, so the submit reply's callback can run and
		// finish the screen.
		AppDriver.waitFor("the submit", apr::isFinishing);
		assertEquals("认证资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		JSONObject c = held(phone);
		// After the submit the server stores st as 2; the reopened screen below shows this as the
		// com_apr_now tip with the form hidden.
		assertEquals("2", c.getString("st"));
		// The two numbers come back in the order they were filled: the licence field in
		// certificates1Text and the institutional field in certificates2Text.
		assertEquals("440300000012345 MA5Y0002-3", c.getString("certificates1Text") + " " + c.getString("certificates2Text"));
		// the licence went up as type 3, the organisation code as type 2
		assertTrue(c.getString("certificates1Img").contains("_3_") && c.getString("certificates2Img").contains("_2_"));

		// A fresh login reloads the status from the server, so the tip reflects the stored state
		// rather than the old screen.
		Activity again = fromMyTab(logIn(phone), R.id.fm_my_name_tv);
		assertEquals(str(R.string.com_apr_now), text(again, R.id.com_apr_tips));
		assertEquals(View.GONE, again.findViewById(R.id.com_apr_content).getVisibility());
	}

	@Test
	public void personalFormUploadsTheIdCardAndSubmits() throws Exception {
		String phone = newCompany();
		Activity apr = fromMyTab(logIn(phone), R.id.fm_my_name_tv);
		// Choosing the personal type from the popup swaps the company block for the personal
		// block.
		switchTo(apr, "个人");
		assertEquals(View.VISIBLE, apr.findViewById(R.id.com_apr_personal_ll).getVisibility());
		assertEquals(View.GONE, apr.findViewById(R.id.com_apr_com_ll).getVisibility());
		// On the personal form, the company name field is the one pre-filled from the registered
		// entname.
		assertEquals(held(phone).getString("entname"), text(apr, R.id.com_apr_company_et));
		upload(apr, R.id.com_upload_idcard__rl, R.id.ac_per_cert_pic_iv, R.id.ac_per_add_cert_pic_iv);
		((EditText) apr.findViewById(R.id.com_apr_per_name_et)).setText("张三");
		((EditText) apr.findViewById(R.id.com_apr_idcard_et)).setText("440106199001011234");
		((EditText) apr.findViewById(R.id.com_apr_partment_et)).setText("人事部");
		apr.findViewById(R.id.com_apr_submit_bt).performClick();
		AppDriver.waitFor("the submit", apr::isFinishing);
		assertEquals("认证资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		JSONObject c = held(phone);
		// type 1 marks the personal form and st 2 the submitted state; the ID number is stored in
		// certificates1Text and the department in group.
		assertEquals("1 2 440106199001011234 人事部", c.getString("type") + " " + c.getString("st") + " "
				+ c.getString("certificates1Text") + " " + c.getString("group"));
		// The ID card picture is stored under a file name carrying type 1.
		assertTrue(c.getString("certificates1Img").contains("_1_"));
	}

	@Test
	public void approvedOrRefusedOfferApplyingAgainAndFormsSwitch() throws Exception {
		// 13800000001 is a company the server already holds, and its status shows the success tip.
		Activity approved = fromMyTab(logIn("13800000001"), R.id.fm_my_name_tv);
		assertEquals(str(R.string.com_apr_success), text(approved, R.id.com_apr_tips));
		// The refused screen is built straight from extras: status 4 gives the sorry tip, and type
		// 1 opens the personal form.
		Activity refused = Robolectric.buildActivity(CompanyApproveAc.class, new Intent().putExtra("status", "4")
				.putExtra("type", "1").putExtra("entName", "某公司").putExtra("linkman", "王五")).setup().get();
		assertEquals(str(R.string.com_apr_sorry), text(refused, R.id.com_apr_tips));
		// In both states the form stays hidden until the header's right action is tapped; that tap
		// shows the form and hides both the tip and the action itself.
		for (Activity apr : new Activity[] {approved, refused}) {
			assertEquals(View.GONE, apr.findViewById(R.id.com_apr_content).getVisibility());
			assertEquals("重新认证", text(apr, R.id.common_head_right_tv));
			apr.findViewById(R.id.common_head_right_tv).performClick();
			assertEquals(View.GONE, apr.findViewById(R.id.com_apr_tips).getVisibility());
			assertEquals(View.VISIBLE, apr.findViewById(R.id.com_apr_content).getVisibility());
			assertEquals(View.GONE, apr.findViewById(R.id.common_head_right_tv).getVisibility());
		}
		// Type 1 from the extras opens the personal block; switching to the enterprise type then
		// shows the company block.
		assertEquals(View.VISIBLE, refused.findViewById(R.id.com_apr_personal_ll).getVisibility());
		switchTo(refused, "企业");
		assertEquals(View.VISIBLE, refused.findViewById(R.id.com_apr_com_ll).getVisibility());
	}

	@Test
	public void missingFieldPromptsAndTooLargeOrRefusedPictureIsNotKept() throws Exception {
		String phone = newCompany();
		Activity apr = fromMyTab(logIn(phone), R.id.fm_my_name_tv);
		// There are two fields but three prompts: the last prompt, asking for the organisation
		// upload, remains after both fields are filled.
		int[] fields = {R.id.com_apr_license_et, R.id.com_apr_institutional_et};
		int[] prompts = {R.string.toast_input_com_lisence_num, R.string.toast_input_com_organiz_num, R.string.toast_upload_organize};
		submitFilling(apr, fields, prompts);

		// a picture over 6 MB is turned away before anything is shown or sent
		File big = picture();
		try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
			// setLength pads the file to 7 MB, over the limit named in the prompt, so the size
			// check refuses it.
			f.setLength(7L * 1024 * 1024);
		}
		pick(apr, R.id.com_apr_upload_rl, big);
		assertEquals(str(R.string.the_pic_that_you_choose_bigger_than_6_mb), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, apr.findViewById(R.id.ac_com_add_apr_iv).getVisibility());

		// an upload the server refuses: the preview goes, the placeholder comes back, the path is not kept
		GlobalApp.getInstance().getAppPreferences().edit().putString("last_login_company_open_id", "unknown").commit();
		pick(apr, R.id.com_apr_upload_rl, picture());
		AppDriver.waitFor("the upload", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, apr.findViewById(R.id.ac_com_add_apr_iv).getVisibility());
		assertEquals(View.VISIBLE, apr.findViewById(R.id.ac_com_cert_pic_iv).getVisibility());
		// Only the upload prompt remains: both fields are still filled from the first pass, and
		// the failed upload left no path behind.
		submitFilling(apr, new int[0], new int[] {R.string.toast_upload_organize});

		switchTo(apr, "个人");
		// On the personal form the checks run in this order: name, ID number, department, then the
		// ID card upload.
		submitFilling(apr, new int[] {R.id.com_apr_per_name_et, R.id.com_apr_idcard_et, R.id.com_apr_partment_et},
				new int[] {R.string.toast_input_per_name, R.string.toast_input_per_idcard, R.string.toast_input_per_partment,
						R.string.toast_upload_idcard});
		// st is still 1, so none of the blocked submits reached the server.
		assertEquals("1", held(phone).getString("st"));
	}

	/** Submits, checks the prompt, fills the field it asks for, and so on: one prompt more than fields. */
	private static void submitFilling(Activity apr, int[] fields, int[] prompts) {
		// Each pass clicks submit with the fields filled so far, so prompts[i] belongs to
		// fields[i]. With two fields and three prompts, click 1 expects prompt 0 and fills field
		// 0, click 2 expects prompt 1 and fills field 1, and click 3 expects prompt 2 with nothing
		// left to fill.
		for (int i = 0; i < prompts.length; i++) {
			apr.findViewById(R.id.com_apr_submit_bt).performClick();
			assertEquals(str(prompts[i]), ShadowToast.getTextOfLatestToast());
			if (i < fields.length) {
				((EditText) apr.findViewById(fields[i])).setText("填写" + i);
			}
		}
		// Every click above stopped at a validation prompt, so none of them may have finished the
		// screen.
		assertTrue(!apr.isFinishing());
	}

	private static void switchTo(Activity apr, String label) {
		apr.findViewById(R.id.com_apr_type_rl).performClick();
		// The type popup's content is a ListView of labels; the row is tapped by its text, and the
		// type label must then read the same.
		tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
		assertEquals(label, text(apr, R.id.com_apr_type_gctv));
	}

	private static void pick(Activity apr, int slot, File photo) {
		apr.findViewById(slot).performClick();
		tapPopup(R.string.choose_from_pic);
		// Toasts are cleared before the gallery answers, so a later wait for 上传成功 or 上传失败 can't be
		// met by an earlier upload's toast.
		ShadowToast.reset();
		pickFromGallery(apr, photo);
	}

	/** Picks a photo for a slot: the preview shows at once, then the upload answers. */
	private static void upload(Activity apr, int slot, int preview, int placeholder) throws Exception {
		pick(apr, slot, picture());
		// The preview appears before the upload finishes, so these checks run before the wait.
		assertEquals(View.VISIBLE, apr.findViewById(preview).getVisibility());
		assertEquals(View.GONE, apr.findViewById(placeholder).getVisibility());
		AppDriver.waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
