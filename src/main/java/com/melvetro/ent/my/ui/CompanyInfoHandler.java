/*
 * Applies the company info result to the owning fragment. On message code 0 it writes the balance
 * text, stores the status on the fragment and sets the badge shown to the right of the company
 * name. Any other code gets only the base handler's processing.
 */
package com.melvetro.ent.my.ui;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class CompanyInfoHandler extends DialogHandler {

  final MyFragment owner;

  CompanyInfoHandler(MyFragment owner) {
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // While mainDestroyed is set, the result is dropped rather than deferred.
    if (!owner.app.mainDestroyed) {
      HashMap<String, String> resultMap;
      switch (msg.what) {
        case 0:
          // The result map carries at least the keys balanceCount and status.
          resultMap = (HashMap<String, String>) msg.obj;
          String balance = resultMap.get("balanceCount");
          owner.balanceView.setText(balance);
          // Kept on the fragment so that a tap on the name can pass it to the approval screen.
          owner.status = resultMap.get("status");
          // status "3" shows the authenticated badge, anything else the unauthenticated one
          if (owner.status.equals("3")) {
            Drawable drawable = owner.getResources().getDrawable(R.drawable.ic_already_authentication);
            // setCompoundDrawables draws only within the bounds already set, so they are set to
            // the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            owner.nameView.setCompoundDrawables(null, null, drawable, null);
          } else {
            Drawable drawable = owner.getResources().getDrawable(R.drawable.ic_un_authentication);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            owner.nameView.setCompoundDrawables(null, null, drawable, null);
          }
          break;
        default:
      }
    }
  }

}
