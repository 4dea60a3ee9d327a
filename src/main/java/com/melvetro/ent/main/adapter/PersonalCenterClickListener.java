/*
 * Handles a tap on a radar-list avatar by opening PersonalCenterMainAC for the tapped person,
 * using the context of the RadarListAdapter that created this listener.
 */
package com.melvetro.ent.main.adapter;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.main.ui.PersonalCenterMainAC;

class PersonalCenterClickListener implements View.OnClickListener {
    private final PersonEntity person;
    final RadarListAdapter adapter;

    PersonalCenterClickListener(RadarListAdapter adapter, PersonEntity data) {
        this.adapter = adapter;
        this.person = data;
    }

    public void onClick(View v) {
        //跳转个人中心
        Intent intent = new Intent(adapter.context, PersonalCenterMainAC.class);
        // The screen receives the person's open id under userOpenId and the fixed entry code 3
        // under from.
        intent.putExtra("userOpenId", person.getOpenId());
        intent.putExtra("from", 3);
        adapter.context.startActivity(intent);
    }
}
