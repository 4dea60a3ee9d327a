/*
 * Turns a tap on a recruit row's push button into a what-9 message for the Handler held by
 * RecruitListAdapter, carrying the person's open id, phone and row position; without a handler the
 * tap does nothing.
 */
package com.melvetro.ent.main.adapter;

import android.os.Message;
import android.view.View;

import com.melvetro.ent.main.entity.PersonEntity;

import java.util.HashMap;

class PushClickListener implements View.OnClickListener {
    private final PersonEntity person;
    private final int position;
    final RecruitListAdapter adapter;

    PushClickListener(RecruitListAdapter adapter, PersonEntity data, int position) {
        this.adapter = adapter;
        this.person = data;
        this.position = position;
    }

    public void onClick(View v) {
        if (adapter.handler != null) {
            Message msg = adapter.handler.obtainMessage();
            msg.what = 9;
            HashMap<String, Object> map = new HashMap<>();
            // Appending an empty string makes both values Strings, so a null open id or phone
            // arrives as the text null.
            map.put("uOpenId", person.getOpenId()+"");
            map.put("uAccount", person.getPhone()+"");
            map.put("possition", position);

            msg.obj = map;
            adapter.handler.sendMessage(msg);
        }
    }
}
