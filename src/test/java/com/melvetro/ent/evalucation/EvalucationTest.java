/*
 * Drives the rating screen through its two tabs in Robolectric, against the test server that
 * LoggedInHome starts: rating workers still to be rated, and answering the comments they left.
 * Each test opens the screen from the home tile through openTab, finds rows by a text they show,
 * then acts through the real views, dialogs and toasts. A successful action is checked twice: the
 * row leaves the shown list at once, and a reload of the same tab from the server still lacks it.
 * With the network taken away, each failure must show the network toast and leave its row or
 * button usable.
 */
package com.melvetro.ent.evalucation;

import static com.melvetro.ent.evalucation.LoggedInHome.loaded;
import static com.melvetro.ent.evalucation.LoggedInHome.row;
import static com.melvetro.ent.evalucation.LoggedInHome.rowOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.evalucation.ui.ReplyEvaAc;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rating workers and answering their comments, from the home page's tile. */
@RunWith(RobolectricTestRunner.class)
public class EvalucationTest {

	/**
	 * Waits on the loading view twice: once for the list the screen loads on opening, and again
	 * after the tab click starts a new load, so the list read afterwards belongs to the chosen
	 * tab.
	 */
	private static Activity openTab(int tab) {
		Activity eva = LoggedInHome.open(R.id.fm_main_evalucation_rl);
		loaded(eva, R.id.ac_eva_loading_cll);
		eva.findViewById(tab).performClick();
		loaded(eva, R.id.ac_eva_loading_cll);
		return eva;
	}

	/**
	 * The star icon on the row opens the rating dialog, and Robolectric's latest recorded dialog
	 * is taken as that one.
	 */
	private static Dialog rate(ListView list, String name) {
		row(list, name).findViewById(R.id.tobe_eva_iv).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Uses the list's item click rather than performClick on the row view, and expects the reply
	 * screen to be the next activity started.
	 */
	private static ReplyEvaAc openReply(ListView list, String name) {
		LoggedInHome.tap(list, row(list, name));
		return (ReplyEvaAc) AppDriver.next();
	}

	@Test
	public void aRatedWorkerLeavesTheListAndSubmittingWithoutAStarOnlyPrompts() {
		Activity eva = openTab(R.id.ac_eva_tobe_eva);
		ListView list = eva.findViewById(R.id.ac_eva_ltv);
		assertTrue(AppDriver.texts(row(list, "李小明")).contains("超市促销员"));
		Dialog dialog = rate(list, "李小明");
		dialog.findViewById(R.id.eva_submit_stars_tv).performClick();
		assertEquals("请选择评价星级", ShadowToast.getTextOfLatestToast());
		// Without a chosen star the dialog stays open and only the prompt toast appears.
		assertTrue(dialog.isShowing());

		// Picking the fourth star gives the submit a rating to send.
		dialog.findViewById(R.id.eva_submit_stars_iv4).performClick();
		dialog.findViewById(R.id.eva_submit_stars_tv).performClick();
		AppDriver.waitFor("the rating", () -> !dialog.isShowing());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertNull(rowOrNull(list, "李小明"));
		// the server keeps the rating: the reloaded list no longer holds the worker
		eva.findViewById(R.id.ac_eva_tobe_eva).performClick();
		loaded(eva, R.id.ac_eva_loading_cll);
		// Waiting for another worker's row first proves the reloaded list has rows before the
		// rated one is checked as absent; an empty list in mid-load would otherwise pass.
		row(list, "刘芳");
		assertNull(rowOrNull(list, "李小明"));
	}

	@Test
	public void anAnsweredCommentLeavesTheListAndAnEmptyReplyOnlyPrompts() {
		Activity eva = openTab(R.id.ac_eva_rep_eva);
		ListView list = eva.findViewById(R.id.ac_eva_ltv);
		assertTrue(AppDriver.texts(row(list, "陈静")).containsAll(Arrays.asList("工作有点累，但收获很多。", "04-02")));
		ReplyEvaAc reply = openReply(list, "陈静");
		List<String> texts = AppDriver.texts(reply.getWindow().getDecorView());
		assertTrue(texts.containsAll(Arrays.asList("陈静", "04-02 19:05", "工作有点累，但收获很多。")));
		int[] stars = {R.id.reply_eva_stars_iv1, R.id.reply_eva_stars_iv2, R.id.reply_eva_stars_iv3, R.id.reply_eva_stars_iv4,
				R.id.reply_eva_stars_iv5};
		// The comment carries four stars: indices 0 to 3 must show the light drawable and index 4
		// the dark one.
		for (int i = 0; i < 5; i++) {
			ImageView star = reply.findViewById(stars[i]);
			assertEquals(i < 4 ? R.drawable.ic_eva_star_light : R.drawable.ic_eva_star_dark,
					shadowOf(star.getDrawable()).getCreatedFromResId());
		}
		TextView send = reply.findViewById(R.id.common_head_right_tv);
		// An empty reply field is refused with a prompt.
		send.performClick();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

		((EditText) reply.findViewById(R.id.reply_eva_detial_reply_et)).setText("谢谢，辛苦了！");
		send.performClick();
		AppDriver.waitFor("the reply", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful reply the send button stays disabled.
		assertFalse(send.isEnabled());
		reply.findViewById(R.id.common_head_left_iv).performClick();
		// Robolectric does not hand a finished activity's result back by itself; this passes the
		// reply screen's result code to the rating screen, after which the answered row must be
		// gone.
		shadowOf(eva).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), null);
		assertNull(rowOrNull(list, "陈静"));
		// the server holds the reply: reloaded, the comment is gone and the other one stays
		eva.findViewById(R.id.ac_eva_rep_eva).performClick();
		loaded(eva, R.id.ac_eva_loading_cll);
		// As in the rating test, another row is awaited before the answered one is checked as
		// absent.
		row(list, "李小明");
		assertNull(rowOrNull(list, "陈静"));
	}

	@Test
	public void failedRatingAndReplyShowWhyAndKeepTheRow() {
		Activity eva = openTab(R.id.ac_eva_tobe_eva);
		ListView list = eva.findViewById(R.id.ac_eva_ltv);
		Dialog dialog = rate(list, "刘芳");
		dialog.findViewById(R.id.eva_submit_stars_iv5).performClick();
		// Keeps the task that restores the network, so the reply half of the test runs online
		// again.
		Runnable online = LoggedInHome.offline();
		dialog.findViewById(R.id.eva_submit_stars_tv).performClick();
		AppDriver.waitFor("the rating", () -> !dialog.isShowing());
		assertEquals(eva.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());
		row(list, "刘芳");
		// a refresh that fails keeps the rows shown
		int toasts = ShadowToast.shownToastCount();
		AppDriver.pull(list);
		AppDriver.waitFor("the refresh", () -> ShadowToast.shownToastCount() > toasts);
		row(list, "刘芳");
		online.run();

		eva = openTab(R.id.ac_eva_rep_eva);
		list = eva.findViewById(R.id.ac_eva_ltv);
		ReplyEvaAc reply = openReply(list, "李小明");
		EditText input = reply.findViewById(R.id.reply_eva_detial_reply_et);
		input.setText("谢谢！");
		// The network goes away only after the reply screen has opened, so the screen loads but
		// its send fails.
		LoggedInHome.offline();
		reply.findViewById(R.id.common_head_right_tv).performClick();
		// The test treats the input turning focusable again as the end of the failed request.
		AppDriver.waitFor("the reply", () -> input.isFocusable());
		assertEquals(eva.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());
		// The send button is enabled again, so the reply can be retried.
		assertTrue(reply.findViewById(R.id.common_head_right_tv).isEnabled());
	}
}
