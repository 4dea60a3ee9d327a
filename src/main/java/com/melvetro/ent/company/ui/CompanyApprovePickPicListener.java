/*
 * Lets the user pick an existing image for CompanyApproveAc through PicDispose.choicePic, then
 * dismisses the picture popup.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

import com.melvetro.ent.tool.PicDispose;

class CompanyApprovePickPicListener implements View.OnClickListener {

    final CompanyApproveAc owner;

    CompanyApprovePickPicListener(CompanyApproveAc owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PicDispose.choicePic(owner);
        owner.picPopup.dismiss();
    }
}
