/*
 * Receives ReplyEvaTask's message on the UI thread and updates the reply screen: code 0 sets a
 * result for the list screen, code 1 unlocks the controls, and both toast the description.
 */
package com.melvetro.ent.evalucation.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

/**
 * 回复用户评价的请求数据的返回主机
 *
 */
class ReplySubmitHandler extends DialogHandler {

    final ReplyEvaAc activity;

    ReplySubmitHandler(ReplyEvaAc activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:

                // Result 111 lets EvalucationAc remove the row when this screen closes; the screen
                // stays open and its controls stay locked.
                String msgStr = (String) resultMap.get("resultDec");
                activity.setResult(111);
                Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
                break;

            case 1:
                // On failure the send button and the input are enabled again so another reply can
                // be sent.
                String msgStr2 = (String) resultMap.get("resultDec");
                activity.titleBar.setRightEnabled(true);

                activity.replyInput.setFocusable(true);
                activity.replyInput.setFocusableInTouchMode(true);
                Toast.makeText(activity, msgStr2, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
