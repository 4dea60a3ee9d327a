/*
 * Runs scroll steps for a ScrollLayout: what 273 moves one screen back, 274 one forward, and the
 * code is saved as scrollDirection for the next ScrollTask run.
 */
package com.melvetro.ent.customview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final ScrollLayout scrollLayout;
	ScrollHandler(ScrollLayout layout){
		this.scrollLayout = layout;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		scrollLayout.scrollDirection = msg.what;
		switch (msg.what) {
		case 273:
			scrollLayout.scrollToScreen(scrollLayout.currentScreen - 1);
			break;

		case 274:
			scrollLayout.scrollToScreen(scrollLayout.currentScreen + 1);
			break;
		}
	}
}
