/*
 * Completes address selection in ChooseAddressAC after the save request answers. A what of 0
 * updates the company region, closes the loading dialog, returns fullAddress under the "selctItem"
 * extra with regionCode as the result code, and finishes. A what of 1 closes the dialog and toasts
 * the "resultDec" error.
 */
package com.melvetro.ent.company.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.tool.LogUtils;

import java.util.HashMap;

class SelectAddressHandler extends DialogHandler {

    final ChooseAddressAC owner;

    public SelectAddressHandler(ChooseAddressAC owner, boolean activityRunning) {
        super(activityRunning);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.updateCompanyRegion(owner.address);
                LoadingDialog.getInstance().dismiss();
                Intent intent = new Intent();
                intent.putExtra("selctItem", owner.fullAddress);
                LogUtils.v("Dev", "address = " + owner.fullAddress);
                // regionCode is passed as the result code, so the caller has to match on that
                // value rather than on RESULT_OK.
                owner.setResult(owner.regionCode, intent);
                owner.finish();
                break;
            case 1:
                LoadingDialog.getInstance().dismiss();
                String info = (String) ((HashMap<String, Object>) msg.obj).get("resultDec");
                Toast.makeText(owner, info, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
