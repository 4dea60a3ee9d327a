/*
 * Handles the reply to an address save request from EditComAddressAC. On message code 0 it stores
 * the trimmed text locally, dismisses the shared loading dialog, returns the address to the caller
 * under the "address" extra with result code 114, and closes the screen. On code 1 it dismisses
 * the dialog and shows the "resultDec" text from the message as a toast.
 */
package com.melvetro.ent.company.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.HashMap;

class EditComAddressResultHandler extends DialogHandler {
    final EditComAddressAC activity;

    public EditComAddressResultHandler(EditComAddressAC activity, boolean reality) {
        super(reality);

        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: {
            // The text is read from the box again instead of from the message, so what gets saved
            // is whatever the box holds when the reply arrives.
            activity.saveAddress(activity.inputEt.getText().toString().trim());
            LoadingDialog.getInstance().dismiss();
            Intent data = new Intent();
            data.putExtra("address", activity.inputEt.getText().toString().trim());
            activity.setResult(114, data);
            activity.finish();
        }
            break;
        case 1: {
            LoadingDialog.getInstance().dismiss();
            // Code 1 expects msg.obj to be a HashMap holding a String under "resultDec"; any other
            // payload fails this cast.
            HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
            String info = (String) dataMap.get("resultDec");
            Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
        }
            break;
        default:
            break;
        }
    }
}
