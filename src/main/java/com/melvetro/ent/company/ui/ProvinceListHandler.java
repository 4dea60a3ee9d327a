/*
 * Receives address-request results for ChooseAddressAC and appends them to the owner's cities
 * list, then refreshes cityAdapter. A what of 1 instead toasts the "resultDec" error text. The
 * base DialogHandler handling runs first.
 */
package com.melvetro.ent.company.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.company.model.Address;

import java.util.ArrayList;
import java.util.HashMap;

class ProvinceListHandler extends DialogHandler {

    final ChooseAddressAC owner;

    ProvinceListHandler(ChooseAddressAC owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, Object> message = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                // request address data is success
                ArrayList<Address> addressList = (ArrayList<Address>) message.get("addressList");
                // Appends without clearing, so each load adds to whatever cities already holds.
                owner.cities.addAll(addressList);
                owner.cityAdapter.notifyDataSetChanged();
                break;
            case 1:
                // request address data is fail
                String resultDec = (String) message.get("resultDec");
                Toast.makeText(owner, resultDec, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
