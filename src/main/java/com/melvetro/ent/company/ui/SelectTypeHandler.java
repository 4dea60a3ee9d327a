/*
 * Completes a type selection in SelectTypeInfoAC after the save request answers. On success it
 * saves selectedValue through dispatchSaveValue, closes the loading dialog, returns pendingValue
 * under "selectItem" with the owner's resultCode, and finishes. On failure it only closes the
 * dialog and toasts the "resultDec" text.
 */
package com.melvetro.ent.company.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.HashMap;

class SelectTypeHandler extends DialogHandler {

    final SelectTypeInfoAC owner;

    public SelectTypeHandler(SelectTypeInfoAC owner, boolean activityRunning) {
        super(activityRunning);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent intent;
        switch (msg.what) {
            case 0:
                SelectTypeInfoAC.dispatchSaveValue(owner, owner.selectedValue);
                LoadingDialog.getInstance().dismiss();
                intent = new Intent();
                // The returned extra is pendingValue, while the value saved above is
                // selectedValue; these are two separate owner fields.
                intent.putExtra("selectItem", owner.pendingValue);
                owner.setResult(owner.resultCode, intent);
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
