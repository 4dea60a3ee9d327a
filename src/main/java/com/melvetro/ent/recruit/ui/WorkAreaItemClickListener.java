/*
 * Closes the work area popup and passes the tapped option to the page's onOptionSelected.
 */
package com.melvetro.ent.recruit.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melvetro.ent.model.OptionModel;

// 此类继承自 OnItemClickListener  用于监听用户选项的选择与传值
class WorkAreaItemClickListener implements OnItemClickListener {
    final RePubRecruitPageTwoAc activity;

    WorkAreaItemClickListener(RePubRecruitPageTwoAc activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.workAreaPopup != null) {
            activity.workAreaPopup.dismiss();
        }
        // The tapped item is read from the adapter the popup was given and cast to OptionModel
        // before it is handed to the page.
        OptionModel o = (OptionModel) parent.getItemAtPosition(position);
        activity.onOptionSelected(o);
    }
}
