/*
 * Forwards a tap on a search row's avatar to the adapter's handler as a message with what 111 and
 * arg1 set to that row's position, fixed when getView built the listener.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final TalentSearchAdapter adapter;
    private final int pos;

    AvatarClickListener(TalentSearchAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 111;
        msg.arg1 = pos;
        adapter.handler.sendMessage(msg);
    }
}
