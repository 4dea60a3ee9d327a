/*
 * Processes the server reply to a license image upload for CompanyApproveAc. Every message
 * dismisses the loading dialog. For a what of 0, PathRequest parses the response, and a stats of 0
 * stores the returned path in licensePath and sets uploadSuccess. If uploadSuccess ends up false,
 * licensePath is cleared and the license preview is hidden behind its placeholder. A toast shows
 * the server message or the generic failure text.
 */
package com.melvetro.ent.company.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.company.response.PathRequest;

import java.util.HashMap;

import org.json.JSONException;

class LicenseUploadResultHandler extends Handler {

    final CompanyApproveAc owner;

    LicenseUploadResultHandler(CompanyApproveAc owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so the dialog is closed whatever the message code.
        LoadingDialog.getInstance().dismiss();
        String info = "";
        HashMap<String, Object> result = null;
        switch (msg.what) {
            case 0:
                String response = (String) msg.obj;
                try {
                    PathRequest parser = new PathRequest(response, owner);
                    result = parser.toMap();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure leaves result null, so the block below clears licensePath
                    // and restores the placeholder.
                    owner.uploadSuccess = false;
                }

                // A null result without an exception leaves uploadSuccess at its value from an
                // earlier upload, and that value then decides the reset below.
                if (result != null) {
                    int resultCode = (int) result.get("stats");
                    // stats 0 means the upload succeeded
                    if (resultCode == 0) {
                        owner.uploadSuccess = true;
                        owner.licensePath = (String) result.get("path");
                        info = (String) result.get("message");
                    } else {
                        owner.uploadSuccess = false;
                    }
                }

                if (TextUtils.isEmpty(info)) {
                    info = owner.getString(R.string.toast_upload_fail);
                }
                // uploadSuccess is shared with the certificate and organization result handlers,
                // so it reflects the last upload of any kind to finish.
                if (!owner.uploadSuccess) {
                    owner.licensePath = "";
                    owner.licenseCertPic.setVisibility(View.GONE);
                    owner.licenseCertPlaceholder.setVisibility(View.VISIBLE);
                }

                Toast.makeText(owner, info, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
