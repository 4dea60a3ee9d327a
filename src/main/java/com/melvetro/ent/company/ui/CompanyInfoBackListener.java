/*
 * Finishes CompanyInfoAC when the view it is attached to is clicked, returning to the previous
 * screen.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class CompanyInfoBackListener implements View.OnClickListener {

    final CompanyInfoAC owner;

    CompanyInfoBackListener(CompanyInfoAC owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
