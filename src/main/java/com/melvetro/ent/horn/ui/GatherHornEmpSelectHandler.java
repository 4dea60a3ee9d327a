/*
 * Handles message 0 from GatherHornAdapter: if select-all is on, it clears the mark and the flag.
 * Other messages are ignored.
 */
package com.melvetro.ent.horn.ui;

import android.os.Handler;
import android.os.Message;

class GatherHornEmpSelectHandler extends Handler{
	
	final GatherHornEmpAc host;

	GatherHornEmpSelectHandler(GatherHornEmpAc host) {
		this.host = host;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if(host.allSelected){
				host.selectAllView.setSelected(false);
				host.allSelected=false;
			}
			break;
		default:
			break;
		}
	}

}
