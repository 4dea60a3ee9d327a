/*
 * Reports the outcome of a company approval request. The text under "resultDec" is toasted for
 * every message, and the screen closes only when msg.what is 0.
 */
package com.melvetro.ent.company.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class CompanyApproveResultHandler extends DialogHandler {

    final CompanyApproveAc owner;

    CompanyApproveResultHandler(CompanyApproveAc owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a HashMap for every message code, because it is read before the code is
        // checked.
        HashMap<String, Object> message = (HashMap<String, Object>) msg.obj;
        String resultDec = (String) message.get("resultDec");
        Toast.makeText(owner, resultDec, Toast.LENGTH_SHORT).show();
        if (msg.what == 0) {
            owner.finish();
        }
    }
}
