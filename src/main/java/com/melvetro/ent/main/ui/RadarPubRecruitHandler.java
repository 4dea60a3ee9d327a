/*
 * Handles code 9 only. It copies the open id, account and position from the message map into the
 * host's partTimeId, title and selectedId, then calls pushRecruit. Other codes do nothing.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class RadarPubRecruitHandler extends Handler {
	final RadarPubRecruitPersonListAc host;

	RadarPubRecruitHandler(RadarPubRecruitPersonListAc host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 9:
			HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
			host.partTimeId = (String) data.get("uOpenId");
			host.title = (String) data.get("uAccount");
			host.selectedId = (Integer) data.get("possition");
			host.pushRecruit();
			break;
		}
	}
}
