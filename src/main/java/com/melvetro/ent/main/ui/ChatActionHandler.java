/*
 * Handles the chat login result. what 999 opens a chat with the viewed user through
 * Tools.chatToTA, using the page's phone, name and avatar. what 998 closes the shared loading
 * dialog and shows a long toast. Other codes are ignored, and 999 leaves the loading dialog as it
 * is.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.tool.Tools;

class ChatActionHandler extends DialogHandler
{
	final PersonalCenterMainAC activity;
	ChatActionHandler(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 999:
				Tools.chatToTA(activity, activity.phone, activity.userName,
						activity.avatarUrl);
				break;
			// 登录失败回调
			case 998:
				LoadingDialog.getInstance().dismiss();
				Toast.makeText(activity, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG)
						.show();
				break;
		}
	}
}
