/*
 * Reacts to the outcome of a manual login posted to the main activity. Failure code 998 closes the
 * loading dialog and shows a long toast. Success code 999 marks the activity as logged in and
 * creates the chat tab page if it is missing. It then installs that page in slot 3 of the fragment
 * array on the first success and switches to tab 3.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.chat.fragment.HomeTabPage;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.tool.LogUtils;

class MainLoginHandler extends DialogHandler {

    final MainAc activity;

    MainLoginHandler(MainAc activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 998:
                LoadingDialog.getInstance().dismiss();
                Toast.makeText(activity, "登录嘻嘻失败，请再次尝试", Toast.LENGTH_LONG)
                        .show();
                break;
            case 999:
                activity.chatLoggedIn = true;
                LogUtils.i("wk", "手动登录嘻嘻成功");
                LoadingDialog.getInstance().dismiss();
                if (activity.chatFragment == null) {
                    activity.chatFragment = new HomeTabPage();
                }
                // 首次加载
                if (!activity.loginPending) {
                    activity.fragments[3] = activity.chatFragment;
                    activity.loginPending = true;
                }
                activity.selectedTab = 3;
                activity.selectTab(activity.selectedTab);
                break;
        }
    }
}
