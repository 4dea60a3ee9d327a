/*
 * Confirm listener for the introduction editor that closes the screen when the trimmed text equals
 * originalText and otherwise calls submitChange().
 */
package com.melvetro.ent.company.ui;

import android.text.TextUtils;
import android.view.View;

class EditComIntroSaveListener implements View.OnClickListener {
    final EditComIntroduction activity;

    EditComIntroSaveListener(EditComIntroduction ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other editors, this text is trimmed before comparing, so an edit that only
        // adds or removes surrounding spaces closes the screen without submitting.
        String newText = activity.inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(newText)) {
            newText = "";
        }
        if (newText.equals(activity.originalText)) {
            activity.finish();
        } else {
            activity.submitChange();
        }
    }
}
