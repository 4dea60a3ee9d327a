/*
 * Hides the tips text of CompanyApproveAc, shows its editable content layout, and rebuilds the
 * title bar with the com_apr_title text and the ic_head_back drawable.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;

class CompanyApproveEditListener implements View.OnClickListener {

    final CompanyApproveAc owner;

    CompanyApproveEditListener(CompanyApproveAc owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tipsText.setVisibility(View.GONE);
        owner.contentLayout.setVisibility(View.VISIBLE);
        owner.titleBar = TitleBar.create(owner.titleView, R.string.com_apr_title, true, R.drawable.ic_head_back, false, 0, false, 0);
    }
}
