/*
 * Builds a bottom action sheet in a focusable PopupWindow: one white row per given text, plus a
 * final row that dismisses the popup. The transparent background drawable together with
 * setOutsideTouchable lets a tap outside close it. Row views for the given texts are kept in
 * itemViews, so callers can attach listeners to the first or second row. Those listeners must
 * dismiss the popup themselves.
 */
package com.melvetro.ent.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的操作列表（PopupWindow）：每个文字一项，最后是“取消”。各项的点击由调用者设置，
 * 由监听自己关闭弹窗。同 OptionPopup，只包一个 PopupWindow，不继承它。
 */
public class ActionSheetPopup implements View.OnClickListener {
	private PopupWindow popup;
	private TextView[] itemViews;

	public ActionSheetPopup(Activity activity, String[] items) {
		int itemHeight = (int) (48 * activity.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.parseColor("#efefef"));
		itemViews = new TextView[items.length];
		// The loop runs items.length + 1 times. The extra last pass builds the cancel row, which
		// is not stored in itemViews.
		for (int i = 0; i <= items.length; i++) {
			TextView item = new TextView(activity);
			item.setGravity(Gravity.CENTER);
			item.setBackgroundColor(Color.WHITE);
			item.setTextColor(Color.parseColor("#4a4a4a"));
			item.setTextSize(16);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
			// Rows are separated by 1 px gaps that show the container background, and the cancel
			// row sits further down. At 48 dp and density 2, that gap is 96 / 8 = 12 px.
			lp.topMargin = i == 0 ? 0 : (i == items.length ? itemHeight / 8 : 1);
			if (i < items.length) {
				item.setText(items[i]);
				itemViews[i] = item;
			} else {
				item.setText("取消");
				item.setOnClickListener(this);
			}
			content.addView(item, lp);
		}
		popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popup.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		popup.dismiss();
	}

	public void setFirstItemClickListener(View.OnClickListener l) {
		itemViews[0].setOnClickListener(l);
	}

	public void setSecondItemClickListener(View.OnClickListener l) {
		itemViews[1].setOnClickListener(l);
	}

	/** 取消 */
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
