/*
 * Handles results posted to the search result screen. Codes 0 and 1 both toast the map's
 * "resultDec" text, and code 0 also refreshes the data first.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class SearchResultHandler extends DialogHandler {

    final TalentSearchResultAC activity;

    SearchResultHandler(TalentSearchResultAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be the result map for every message, because it is read before the switch
        // looks at the code.
        HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
        String resultDec = (String) data.get("resultDec");
        switch (msg.what) {
            case 0:
                activity.refreshData();
            // Case 0 has no break, so after refreshData it continues here and shows the toast as
            // well.
            case 1:
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
