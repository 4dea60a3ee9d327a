/*
 * Finishes CompanyApproveAc when the view it is attached to is clicked, returning to the previous
 * screen.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class CompanyApproveBackListener implements View.OnClickListener {

    final CompanyApproveAc owner;

    CompanyApproveBackListener(CompanyApproveAc owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
