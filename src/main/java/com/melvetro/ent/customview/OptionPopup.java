/*
 * Shows a white ListView in a full-width PopupWindow positioned by showAtLocation. The caller
 * supplies rows through setAdapter and reacts to taps via setOnItemClickListener. The transparent
 * background drawable together with setOutsideTouchable lets taps outside the list dismiss it.
 */
package com.melvetro.ent.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 底部弹出的选项列表（PopupWindow），行由 OptionAdapter 提供。点击某项交给 setOnItemClickListener
 * 设置的监听，由监听自己关闭弹窗。
 * 只包一个 PopupWindow 而不继承它：PopupWindow 另有 showAtLocation(IBinder, ...)，
 * 调用者传入 findViewById(...) 时会有两个重载都匹配。
 */
public class OptionPopup {
	private PopupWindow popup;
	private ListView listView;

	public OptionPopup(Activity activity) {
		listView = new ListView(activity);
		listView.setBackgroundColor(Color.WHITE);
		// The final true makes the popup focusable, so it receives key events such as back.
		popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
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

	/** 每次显示前都可以换一个适配器 */
	public void setAdapter(OptionAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}
}
