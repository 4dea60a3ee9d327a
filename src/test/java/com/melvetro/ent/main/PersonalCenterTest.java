/*
 * Robolectric tests that drive the job hunter's profile screen (PersonalCenterMainAC) against the
 * server started before each test. They reuse RadarTest's helpers to tap views, open screens,
 * answer dialogs and wait for toasts. Each test reaches the profile a different way: from a radar
 * scan of a fresh company, from the seed company's talent pool, or by building it with the extras
 * an application list passes. Every test wraps the opened profile in loaded, so all its assertions
 * run after the profile's data has filled the screen.
 */
package com.melvetro.ent.main;

import static com.melvetro.ent.main.RadarTest.click;
import static com.melvetro.ent.main.RadarTest.confirm;
import static com.melvetro.ent.main.RadarTest.dialog;
import static com.melvetro.ent.main.RadarTest.open;
import static com.melvetro.ent.main.RadarTest.row;
import static com.melvetro.ent.main.RadarTest.text;
import static com.melvetro.ent.main.RadarTest.toast;
import static com.melvetro.ent.main.RadarTest.waitForRows;
import static com.melvetro.ent.main.RadarTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.PersonalCenterMainAC;
import com.melvetro.ent.main.ui.PlayVideoAC;
import com.melvetro.ent.main.ui.RadarAc;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A job hunter's profile: masked until downloaded into the pool, call, copy, video, friend, chat, interview and hire. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	@Before
	public void server() {
		// Starts the test server before every test, so each test's requests have somewhere to go.
		AppDriver.startServer();
	}

	private static Activity loaded(Activity profile) {
		// A non-empty name field is the sign that the profile request has come back and filled the
		// screen. The method returns the same activity so it can wrap open(...) inline.
		AppDriver.waitFor("the profile", () -> text(profile, R.id.ac_pcm_user_name_tv).length() > 0);
		return profile;
	}

	@Test
	public void aScannedProfileIsMaskedUntilTheResumeIsDownloadedIntoThePoolAndThenPlaysItsVideo() throws Exception {
		// A fresh company's pool is empty, so the scanned job hunter is not in it yet and the
		// phone and email show masked.
		RadarTest.freshCompany();
		RadarAc radar = RadarTest.radarFromHome();
		RadarTest.scan(radar);
		ListView rows = waitForRows(open(radar.findViewById(R.id.ac_radar_scan_fl)), R.id.ac_radar_ltv);
		// Row 1 is the second data row, because RadarTest.row skips the list's header.
		Activity profile = loaded(open(row(rows, 1).findViewById(R.id.ap_radar_selected_pritrait)));
		assertEquals(Arrays.asList("陈静", "165cm", "中山大学", "139****0002", "che***@mail.example", "周六下午,周日下午"), Arrays.asList(
				text(profile, R.id.ac_pcm_user_name_tv), text(profile, R.id.ac_pcm_user_height_tv), text(profile, R.id.ac_pcm_user_school_tv),
				text(profile, R.id.ac_pcm_user_phone_tv), text(profile, R.id.ac_pcm_user_email_tv), text(profile, R.id.ac_pcm_free_time_tv)));
		// not in the pool: no call, no video
		assertFalse(profile.findViewById(R.id.ac_pcm_user_phone_tv).performClick());
		click(profile, R.id.ac_pcm_video_container_rl);
		assertEquals(profile.getString(R.string.watch_jobhunter_video_after_download_to_talentpool), toast());

		// The download icon is the right image of the common header. It shows while the résumé is
		// outside the pool and is hidden once the download succeeds, as checked below.
		View download = profile.findViewById(R.id.common_head_right_iv);
		assertEquals(View.VISIBLE, download.getVisibility());
		download.performClick();
		assertEquals(profile.getString(R.string.down_resume_tip), ((TextView) dialog().findViewById(R.id.dialog_content)).getText().toString());
		// Confirming the tip dialog starts the download. The "已加入人才库" toast marks that it has
		// finished.
		confirm();
		waitForToast("已加入人才库");
		// After the download the phone is shown in full, and result code 918 is set for the screen
		// that opened the profile.
		assertEquals("13900000002", text(profile, R.id.ac_pcm_user_phone_tv));
		assertEquals(View.INVISIBLE, download.getVisibility());
		assertEquals(918, shadowOf(profile).getResultCode());
		// With the résumé in the pool, tapping the video container starts PlayVideoAC, which gets
		// the video's URL in the "myVideo" extra, instead of showing the toast.
		Activity video = open(profile.findViewById(R.id.ac_pcm_video_container_rl));
		assertTrue(video instanceof PlayVideoAC);
		assertTrue(video.getIntent().getStringExtra("myVideo").endsWith("/u2.mp4"));
	}

	@Test
	public void aPoolProfileShowsThePhoneToCallAndCopyAndAddsTheFriendAndOpensTheChat() {
		// The seed company already has 张伟 in its pool, so his profile opens with the phone
		// unmasked.
		RadarTest.login(RadarTest.SEED);
		MainAc main = RadarTest.main();
		// The messages tab is visited and left on this MainAc, and the same screen is read again
		// at the end to find the contact that the profile adds.
		click(main, R.id.ac_main_tab_chat);
		AppDriver.waitFor("the messages tab", () -> main.findViewById(R.id.ac_main_tab_chat).isSelected());
		click(main, R.id.ac_main_tab_home);
		ListView rows = waitForRows(open(main.findViewById(R.id.fm_main_talents_pools_rl)), R.id.ac_tp_xlv);
		Activity profile = loaded(open(row(rows, 0).findViewById(R.id.ap_tp_logo_civ)));
		assertEquals("张伟", text(profile, R.id.ac_pcm_user_name_tv));

		click(profile, R.id.ac_pcm_user_phone_tv);
		// The call leaves as an ACTION_CALL intent with a tel: URI. It is read from Robolectric's
		// queue of activities started on the application.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000003", call.getDataString());
		// A long click copies the bare number to the clipboard and shows a toast.
		profile.findViewById(R.id.ac_pcm_user_phone_tv).performLongClick();
		assertEquals("13900000003", ((ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(profile.getString(R.string.toast_phone_clipboard), toast());
		click(profile, R.id.ac_pcm_video_container_rl);
		assertEquals(profile.getString(R.string.the_jobhunter_have_no_video), toast());

		assertEquals(profile.getString(R.string.add_chat_friend), text(profile, R.id.ac_pcm_bottom_function_left_tv));
		click(profile, R.id.ac_pcm_bottom_function_left_tv);
		waitForToast(profile.getString(R.string.send_successful));
		// The chat SDK's contact manager records the friend request, keyed by the job hunter's
		// phone and carrying the Add_a_friend string as its reason.
		assertEquals(profile.getString(R.string.Add_a_friend), EMContactManager.getInstance().getContactRequests().get("13900000003"));

		// The right bottom button opens ChatActivity with the phone as "userId" and the shown name
		// as "userNick".
		Activity chat = open(profile.findViewById(R.id.ac_pcm_bottom_function_right_tv));
		assertTrue(chat instanceof ChatActivity);
		assertEquals("13900000003", chat.getIntent().getStringExtra("userId"));
		assertEquals("张伟", chat.getIntent().getStringExtra("userNick"));
		// back on the same main screen, the messages tab lists the new contact
		click(main, R.id.ac_main_tab_chat);
		// Idling the main looper runs the tab's pending work, so its texts include the new contact
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppDriver.texts(main.findViewById(R.id.ac_main_content)).contains("张伟"));
	}

	/** As recruit.adapter.PersonalCenterClickListener opens it; seed application 391. */
	private static Activity applicant(int from, String isCollect) {
		// The "from" extra picks the left bottom action: 0 invites to an interview and 1 hires, as
		// the tests below show. "clickPosition" comes back in the result, and "isCollect" is
		// passed through as given.
		return loaded(Robolectric.buildActivity(PersonalCenterMainAC.class, new Intent(RuntimeEnvironment.getApplication(),
				PersonalCenterMainAC.class).putExtra("from", from).putExtra("userOpenId", "u4").putExtra("clickPosition", 2)
				.putExtra("applyId", "391").putExtra("isCollect", isCollect)).setup().get());
	}

	private static void answer(Activity profile, String reply) {
		// Taps the left bottom button, confirms the dialog and waits for the server's reply toast.
		// Invite, hire and the refused repeat all use the same three steps.
		click(profile, R.id.ac_pcm_bottom_function_left_tv);
		confirm();
		waitForToast(reply);
	}

	@Test
	public void anApplicantsProfileAgreesToTheInterviewAndThenHires() {
		RadarTest.login(RadarTest.SEED);
		Activity profile = applicant(0, "");
		assertEquals("13900000004", text(profile, R.id.ac_pcm_user_phone_tv));
		assertEquals(profile.getString(R.string.invite_interview), text(profile, R.id.ac_pcm_bottom_function_left_tv));
		answer(profile, "已邀请面试");
		assertEquals(profile.getString(R.string.already_invite_interview), text(profile, R.id.ac_pcm_bottom_function_left_tv));
		assertFalse(profile.findViewById(R.id.ac_pcm_bottom_function_left_tv).isClickable());
		// After the invite the result carries code 918, the clickPosition passed in (2) and
		// "mFrom" equal to the "from" extra (0), so the opening list can tell which row to update.
		assertEquals(918, shadowOf(profile).getResultCode());
		assertEquals(2, shadowOf(profile).getResultIntent().getIntExtra("clickPosition", -1));
		assertEquals(0, shadowOf(profile).getResultIntent().getIntExtra("mFrom", -1));

		// A new profile for the same application, with from 1 and isCollect "2", offers hiring
		// instead of the invite.
		profile = applicant(1, "2");
		answer(profile, "已发出录用通知，等待用户确认");
		assertEquals(profile.getString(R.string.already_hire), text(profile, R.id.ac_pcm_bottom_function_left_tv));
		assertEquals(1, shadowOf(profile).getResultIntent().getIntExtra("mFrom", -1));

		// asked again, the server refuses: the button stays, no result
		profile = applicant(1, "2");
		// The second hire for application 391 is refused. The button stays clickable and no result
		// intent is set, so the opening list gets nothing to update.
		answer(profile, "该申请已处理");
		assertTrue(profile.findViewById(R.id.ac_pcm_bottom_function_left_tv).isClickable());
		assertNull(shadowOf(profile).getResultIntent());
	}
}
