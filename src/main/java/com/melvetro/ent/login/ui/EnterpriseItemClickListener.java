/*
 * Handles a tap on the industry list: it closes the industry popup if one exists, then passes the
 * tapped OptionModel to the registration activity.
 */
package com.melvetro.ent.login.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

//行业列表点击事件监听
class EnterpriseItemClickListener implements AdapterView.OnItemClickListener {

    final RegisterEnterpriseAC activity;

    EnterpriseItemClickListener(RegisterEnterpriseAC activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup may not have been created, so it is dismissed only when non-null.
        if (activity.industryPopup != null)
            activity.industryPopup.dismiss();
        // The list adapter's items must be OptionModel instances or this cast throws.
        OptionModel option = (OptionModel) parent.getItemAtPosition(position);
        activity.onIndustrySelected(option);
    }
}
