/*
 * Handles a tap on a recruit-list avatar by opening PersonalCenterMainAC with the person's open id
 * and entry code 3 (the same extras the radar list sends), started through the
 * RecruitListAdapter's context.
 */
package com.melvetro.ent.main.adapter;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.main.entity.PersonEntity;

class ProfileClickListener implements View.OnClickListener {
    private final PersonEntity person;
    final RecruitListAdapter adapter;

    ProfileClickListener(RecruitListAdapter adapter, PersonEntity data) {
        this.adapter = adapter;
        this.person = data;
    }

    public void onClick(View v) {
        //跳转个人中心
        Intent intent = new Intent(adapter.context,
                com.melvetro.ent.main.ui.PersonalCenterMainAC.class);
        intent.putExtra("userOpenId", person.getOpenId());
        intent.putExtra("from", 3);
        adapter.context.startActivity(intent);
    }
}
