/*
 * Finishes SimpleSelectInfoAC when the view it is attached to is clicked.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class SimpleSelectBackListener implements View.OnClickListener {

    final SimpleSelectInfoAC owner;

    SimpleSelectBackListener(SimpleSelectInfoAC owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
