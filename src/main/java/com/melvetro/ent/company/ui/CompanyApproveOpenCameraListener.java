/*
 * Starts image capture for CompanyApproveAc through PicDispose.openCamera, then dismisses the
 * picture popup that offers this choice.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

import com.melvetro.ent.tool.PicDispose;

class CompanyApproveOpenCameraListener implements View.OnClickListener {

    final CompanyApproveAc owner;

    CompanyApproveOpenCameraListener(CompanyApproveAc owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PicDispose.openCamera(owner);
        owner.picPopup.dismiss();
    }
}
