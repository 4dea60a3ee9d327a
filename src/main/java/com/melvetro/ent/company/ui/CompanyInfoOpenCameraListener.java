/*
 * Starts image capture for CompanyInfoAC through PicDispose.openCamera and dismisses the photo
 * popup offering that choice.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

import com.melvetro.ent.tool.PicDispose;

class CompanyInfoOpenCameraListener implements View.OnClickListener {

    final CompanyInfoAC owner;

    CompanyInfoOpenCameraListener(CompanyInfoAC owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PicDispose.openCamera(owner);
        owner.photoPopup.dismiss();
    }
}
