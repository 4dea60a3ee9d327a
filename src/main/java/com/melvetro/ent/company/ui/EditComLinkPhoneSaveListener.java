/*
 * Confirm listener for the contact-phone editor: it finishes the screen if the box matches
 * originalValue and otherwise calls submit() to send the number.
 */
package com.melvetro.ent.company.ui;

import android.text.TextUtils;
import android.view.View;

class EditComLinkPhoneSaveListener implements View.OnClickListener {
    final EditComLinkPhoneAC activity;

    EditComLinkPhoneSaveListener(EditComLinkPhoneAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        String newValue = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(newValue)) {
            newValue = "";
        }
        // Compared untrimmed, so a number differing only in spaces still goes to the server.
        if (newValue.equals(activity.originalValue)) {
            activity.finish();
        } else {
            activity.submit();
        }
    }
}
