/*
 * Long-click handler that puts the profile's phone number on the clipboard through the supplied
 * ClipboardManager and confirms this with a short toast.
 */
package com.melvetro.ent.main.ui;

import android.content.ClipboardManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.melvetro.ent.R;

class CopyPhoneLongClickListener implements View.OnLongClickListener
{
	final PersonalCenterMainAC activity;
	private final ClipboardManager clipboardManager;

	CopyPhoneLongClickListener(PersonalCenterMainAC activity,
			ClipboardManager clipboardManager)
	{
		this.activity = activity;
		this.clipboardManager = clipboardManager;
	}
	@Override
	public boolean onLongClick(View v)
	{
		// 将手机号码复制到剪切板
		clipboardManager.setText(activity.phone);
		Resources res = activity.getResources();
		Toast.makeText(activity, res.getString(R.string.toast_phone_clipboard),
				Toast.LENGTH_SHORT).show();
		// Returning true consumes the long press, so no ordinary click fires when the finger is
		// lifted.
		return true;
	}

}
