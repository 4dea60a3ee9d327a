/*
 * Opens image selection for CompanyInfoAC through PicDispose.choicePic and dismisses the photo
 * popup offering that choice.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

import com.melvetro.ent.tool.PicDispose;

class CompanyInfoPickPicListener implements View.OnClickListener {

    final CompanyInfoAC owner;

    CompanyInfoPickPicListener(CompanyInfoAC owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PicDispose.choicePic(owner);
        owner.photoPopup.dismiss();
    }
}
