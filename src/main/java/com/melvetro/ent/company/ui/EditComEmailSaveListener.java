/*
 * Confirm listener for the email editor: it compares the box text with originalText and either
 * closes the screen when they match or calls submitChange() to send the new email.
 */
package com.melvetro.ent.company.ui;

import android.text.TextUtils;
import android.view.View;

class EditComEmailSaveListener implements View.OnClickListener {
    final EditComEmailAC activity;

    EditComEmailSaveListener(EditComEmailAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        String newName = activity.inputEt.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            newName = "";
        }
        if (newName.equals(activity.originalText)) {
            activity.finish();
        } else {
            activity.submitChange();
        }
    }
}
