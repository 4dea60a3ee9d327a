/*
 * Drives the feedback screen reached from the My tab and the history screen behind it.
 * openFeedback taps the feedback row of a MainAc that MyTabTest.openMyTab has already logged in
 * and put on its My tab. submit fills the text, taps submit and blocks until the latest toast
 * carries the expected text. openHistory taps the header's right text on the feedback screen and
 * waits until the history has settled. The first test sends a feedback as the uncertified company
 * and finds it above the answered one, then checks the pull-refresh. The second test covers empty,
 * over-long and blank text, and the empty history.
 */
package com.melvetro.ent.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.R;
import com.melvetro.ent.main.ui.MainAc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from the My tab and its history. Seed company 13800000152 (not certified) has one answered
 * feedback; 13800000151 has none and sends none.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * Takes as the feedback screen whatever AppDriver.next hands back after the click, so no other
	 * screen may be started in between.
	 */
	private static Activity openFeedback(MainAc main) {
		main.findViewById(R.id.fm_my_feedback_rl).performClick();
		return AppDriver.next();
	}

	private static Activity openHistory(Activity feedback) {
		feedback.findViewById(R.id.common_head_right_tv).performClick();
		Activity history = AppDriver.next();
		// The wait ends on either outcome: a loaded list hides the loading layout, and an empty
		// history shows the tip instead. This lets both tests share the helper.
		AppDriver.waitFor("the history", () -> history.findViewById(R.id.ac_fbh_load_rl).getVisibility() == View.GONE
				|| history.findViewById(R.id.ac_fbh_info_load_tip_tv).getVisibility() == View.VISIBLE);
		return history;
	}

	private static void submit(Activity feedback, String text, String toast) {
		((EditText) feedback.findViewById(R.id.ac_fbl_edit_et)).setText(text);
		feedback.findViewById(R.id.ac_fbl_submit_bt).performClick();
		// Only the latest toast is compared, so this covers prompts raised by the screen itself
		// and messages returned by the server alike.
		AppDriver.waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sentFeedbackIsInTheHistoryWithTheAnsweredOne() {
		MainAc main = MyTabTest.openMyTab("13800000152");
		assertEquals(R.drawable.ic_un_authentication, MyTabTest.badge(main));
		Activity feedback = openFeedback(main);
		// nanoTime makes the text unique, so indexOf in the history matches this test's own row
		// and no other.
		String text = "希望能按日期筛选签到记录 " + System.nanoTime();
		((EditText) feedback.findViewById(R.id.ac_fbl_edit_et)).setText(text);
		// The counter reads the text's length, then " / 400". A 30-character text, for example,
		// shows "30 / 400".
		assertEquals(text.length() + " / 400", MyTabTest.text(feedback, R.id.ac_fbl_word_count_tv));
		// With text present the edit's icon stays hidden; the second test shows it turning visible
		// after an empty submit.
		assertEquals(View.GONE, feedback.findViewById(R.id.ac_fbl_edit_iv).getVisibility());
		submit(feedback, text, "提交成功");
		// A successful submit empties the field, and the counter follows it back to zero.
		assertEquals("", MyTabTest.text(feedback, R.id.ac_fbl_edit_et));
		assertEquals("0 / 400", MyTabTest.text(feedback, R.id.ac_fbl_word_count_tv));

		Activity history = openHistory(feedback);
		ListView list = (ListView) history.findViewById(R.id.ac_fbh_report_xlv);
		AppDriver.waitFor("the rows", () -> list.getChildCount() >= 3);
		List<String> rows = AppDriver.texts(list);
		// The new row must come before the answered one, so the newest feedback is listed first.
		// The answered one's replier, time and reply follow it in the list's texts.
		int mine = rows.indexOf(text), answered = rows.indexOf("签到页面能否显示工作地址？");
		assertTrue(rows.toString(), mine >= 0 && answered > mine);
		assertEquals("客服小蜂", rows.get(answered + 1));
		assertEquals("2025-06-04 09:30:00", rows.get(answered + 2));
		assertEquals("已在新版本中加入，请更新后查看。", rows.get(answered + 3));
		// pulling down reloads the whole list in place of the shown one
		int count = list.getCount();
		AppDriver.pull(list);
		// The pull is done once the header text contains the last-update label. An unchanged count
		// then shows the rows were replaced, not appended.
		AppDriver.waitFor("the refresh", () -> AppDriver.texts(list).toString().contains("上次更新"));
		assertEquals(count, list.getCount());
	}

	@Test
	public void emptyTextIsPromptedLongTextCutAtTheLimitBlankTextRefusedAndNoHistoryShowsTheTip() {
		Activity feedback = openFeedback(MyTabTest.openMyTab("13800000151"));
		submit(feedback, "", "请输入您的意见");
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.ac_fbl_edit_iv).getVisibility());
		EditText edit = (EditText) feedback.findViewById(R.id.ac_fbl_edit_et);
		// A char array starts as all '\0'; replacing those gives 401 copies of one character. The
		// field keeps only 400, so input is capped at the limit.
		edit.setText(new String(new char[401]).replace('\0', '字'));
		assertEquals(400, edit.length());
		assertEquals("400 / 400", MyTabTest.text(feedback, R.id.ac_fbl_word_count_tv));
		// the text passes the screen's check but the server refuses it: its message is shown
		submit(feedback, "   ", "请输入反馈内容");

		Activity history = openHistory(feedback);
		// Without any history the tip text is shown and the list itself is hidden.
		assertEquals("暂无反馈记录", MyTabTest.text(history, R.id.ac_fbh_info_load_tip_tv));
		assertEquals(View.VISIBLE, history.findViewById(R.id.ac_fbh_info_load_tip_tv).getVisibility());
		assertEquals(View.GONE, history.findViewById(R.id.ac_fbh_report_xlv).getVisibility());
	}
}
