/*
 * Handles a tap in a list of OptionModel entries shown by CompanyApproveAc. It first closes the
 * owner's picker when one exists, so the picker is gone before the owner reacts. It then passes
 * the tapped option to handleTypeSelected.
 */
package com.melvetro.ent.company.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

class CompanyApproveItemListener implements AdapterView.OnItemClickListener {

    final CompanyApproveAc owner;

    CompanyApproveItemListener(CompanyApproveAc owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.picker != null) {
            owner.picker.dismiss();
        }
        OptionModel selectedOption = (OptionModel) parent.getItemAtPosition(position);
        owner.handleTypeSelected(selectedOption);
    }
}
