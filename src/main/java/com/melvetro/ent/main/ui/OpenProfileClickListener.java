/*
 * Opens the personal center screen for the talent whose avatar was tapped in the talent pool list.
 * It passes 4 as the "from" extra and the talent's openid as "userOpenId", and starts the screen
 * through the adapter's context.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.main.model.TalentPool;

class OpenProfileClickListener implements View.OnClickListener {
    final TalentPoolAdapter adapter;
    private final TalentPool talentPool;

    OpenProfileClickListener(TalentPoolAdapter adapter, TalentPool talentPool) {
        this.adapter = adapter;
        this.talentPool = talentPool;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalCenterMainAC.class);
        intent.putExtra("from", 4);
        intent.putExtra("userOpenId",
                talentPool.getOpenid());
        adapter.context.startActivity(intent);
    }
}
