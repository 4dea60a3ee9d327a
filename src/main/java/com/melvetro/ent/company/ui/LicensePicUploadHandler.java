/*
 * Starts the upload of a business license image once CompanyApproveAc has a file ready. A what of
 * 0 carries the File under "file". The handler shows the progress dialog and hands the file, the
 * stored company open id and the license image views to Tools.uploadLicensePic, which replies
 * through a new LicenseUploadResultHandler. A what of 1 toasts the "resultDec" error.
 */
package com.melvetro.ent.company.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.tool.Tools;

import java.io.File;
import java.util.HashMap;

class LicensePicUploadHandler extends Handler {

    final CompanyApproveAc owner;

    LicensePicUploadHandler(CompanyApproveAc owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        HashMap<String, Object> message = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                File file = (File) message.get("file");
                owner.progressDialog.show(owner.getString(R.string.pdm_now_upload));
                // The open id defaults to an empty string when none is stored under
                // last_login_company_open_id.
                Tools.uploadLicensePic(owner, "http://api.example:8083/kepler/servlet/uploadServlet", file, owner.mPrefer.getString("last_login_company_open_id", ""),
                        new LicenseUploadResultHandler(owner), owner.licenseCertPic, owner.licenseCertPlaceholder);
                break;
            case 1:
                String resultDec = (String) message.get("resultDec");
                Toast.makeText(owner, resultDec, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
