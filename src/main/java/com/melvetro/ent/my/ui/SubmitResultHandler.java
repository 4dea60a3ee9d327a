/*
 * Reports the outcome of a feedback submission with a toast. On code 0 it shows the success string
 * and clears the text field; on code 1 it shows the server's result description. Other codes get
 * only the base handler's processing.
 */
package com.melvetro.ent.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class SubmitResultHandler extends DialogHandler {

    final FeedBackAC activity;

    SubmitResultHandler(FeedBackAC activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String resDec;
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
            case 1:
                resDec = (String) resultMap.get("resultDec");
                // On success, the resultDec read above is replaced, so the server's text is shown
                // only for code 1.
                if (msg.what == 0) {
                    resDec = activity.getString(R.string.submit_suc);
                    activity.adviceEdit.setText("");
                }
                Toast.makeText(activity, resDec, Toast.LENGTH_SHORT).show();
                break;
            default:

        }
    }
}
