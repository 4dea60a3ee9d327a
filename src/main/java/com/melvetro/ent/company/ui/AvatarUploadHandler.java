/*
 * Handles the server reply to a company logo upload for CompanyInfoAC. A what of 0 carries the raw
 * response string, which PathRequest parses into a map. A stats value of 0 stores the returned
 * path as logoUrl, persists it, flags the company info as changed and sets result code 120. When
 * hasPendingChange ends up false, the image at logoUrl is reloaded into the logo view. A toast
 * then shows the server message or a generic upload-failure text.
 */
package com.melvetro.ent.company.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.tool.ImageUtils;
import com.melvetro.ent.company.response.PathRequest;

import java.util.HashMap;

import org.json.JSONException;

class AvatarUploadHandler extends Handler {

    final CompanyInfoAC owner;

    AvatarUploadHandler(CompanyInfoAC owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Starts empty so any outcome without a server message falls back to the generic failure
        // text below.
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
                }

                if (result != null) {
                    // The unboxing cast requires stats to be present in the parsed map as an
                    // Integer.
                    int resultCode = (int) result.get("stats");
                    // stats 0 means the upload succeeded
                    if (resultCode == 0) {
                        owner.hasPendingChange = true;
                        owner.hasLoadedCompany = true;
                        owner.logoUrl = (String) result.get("path");
                        owner.saveLogoUrl(owner.logoUrl);
                        // hasLoadedCompany is set to true two lines above, so this branch runs on
                        // every successful upload.
                        if (owner.hasLoadedCompany) {
                            owner.mApp.companyInfoChanged = true;
                            owner.setResult(120);
                        }
                        info = (String) result.get("message");
                    } else {
                        owner.hasPendingChange = false;
                    }
                }

                if (TextUtils.isEmpty(info)) {
                    info = owner.getString(R.string.toast_upload_fail);
                }
                // Reloads the image at the current logoUrl, with the default head-portrait
                // drawable as fallback. If parsing failed, hasPendingChange keeps whatever value
                // it had before this message.
                if (!owner.hasPendingChange) {
                    ImageUtils.loadImage(owner, owner.logoUrl, owner.logoView, null, R.drawable.ic_default_head_portrait);
                }

                Toast.makeText(owner, info, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
