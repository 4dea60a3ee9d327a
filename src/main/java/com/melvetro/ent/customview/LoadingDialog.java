/*
 * Keeps one app-wide loading dialog. show closes any dialog still held and builds a new one with a
 * spinner and a message. show(String) changes the text of the current dialog, and dismiss closes
 * the dialog and forgets it. The shared instance holds the dialog and its text view between calls,
 * so call these methods from the main thread, since they create or touch views.
 */
package com.melvetro.ent.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载中对话框。同一时间只显示一个，新的 show 会先关掉旧的；
 * 没有显示或所在 Activity 已结束时 dismiss 不做任何事。
 */
public class LoadingDialog {
	private static LoadingDialog instance;

	private Dialog dialog;
	private TextView messageText;

	private LoadingDialog() {
	}

	public static synchronized LoadingDialog getInstance() {
		if (instance == null) {
			instance = new LoadingDialog();
		}
		return instance;
	}

	public void show(Context context, String msg, boolean cancelable) {
		dismiss();
		// A finishing activity can no longer host a new window, so nothing is shown. The dismiss
		// above has already run.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		content.addView(new ProgressBar(context));
		messageText = new TextView(context);
		messageText.setTextColor(Color.parseColor("#4a4a4a"));
		messageText.setPadding(padding, 0, 0, 0);
		messageText.setText(msg);
		content.addView(messageText);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 修改正在显示的对话框的文字 */
	public void show(String msg) {
		// Does nothing before the first show or after dismiss.
		if (messageText != null) {
			messageText.setText(msg);
		}
	}

	public void dismiss() {
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// 所在窗口已随 Activity 销毁
			}
			// The fields are cleared even when dismiss threw, so a later show(String) never writes
			// to a view of a destroyed window.
			dialog = null;
			messageText = null;
		}
	}
}
