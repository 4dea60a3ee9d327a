/*
 * Reacts to auto-login result messages for the main activity. Code 999 marks chat as logged in and
 * installs the chat fragment. Code 998 dismisses the loading dialog and reports failure with a
 * long toast.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.chat.fragment.HomeTabPage;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.tool.LogUtils;

/**
 * 处理自动登录结果的消息处理器
 *
 */
class MainMessageHandler extends DialogHandler{

	final MainAc context;
	
	MainMessageHandler(MainAc context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 999:
			context.chatLoggedIn = true;
			LogUtils.i("wk", "自动登录嗡嗡成功");
			LoadingDialog.getInstance().dismiss();
			if (context.chatFragment == null) {
				context.chatFragment = new HomeTabPage();
			}
			// The loginPending flag lets only the first success put the fragment into slot 3, so
			// later successes leave the array as it is.
			if (!context.loginPending) {
				context.fragments[3] = context.chatFragment;
				context.loginPending = true;
			}
			break;
		case 998:
			LoadingDialog.getInstance().dismiss();
			Toast.makeText(context, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}
}
