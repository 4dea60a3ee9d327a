/*
 * Timer task that picks the next scroll step and posts it to the layout's scrollHandler rather
 * than scrolling from the timer thread.
 */
package com.melvetro.ent.customview;

import java.util.TimerTask;

public class ScrollTask extends TimerTask {
	int pageCount;
	final ScrollLayout scrollLayout;
	public ScrollTask(ScrollLayout layout,int pageCount){
		this.scrollLayout = layout;
		this.pageCount = pageCount;
	}

	// Bounces between the first and last screen
	@Override
	public void run() {
		// Example with pageCount 3: moving forward on screen 2 posts 273 and reverses; any other
		// direction value posts nothing.
		switch (scrollLayout.scrollDirection) {
		case 273:
			if (scrollLayout.getCurScreen() > 0) {
				scrollLayout.scrollHandler.sendEmptyMessage(273);
			} else {
				scrollLayout.scrollHandler.sendEmptyMessage(274);
			}
			break;

		case 274:
			if (scrollLayout.getCurScreen() < pageCount - 1) {
				scrollLayout.scrollHandler.sendEmptyMessage(274);
			} else {
				scrollLayout.scrollHandler.sendEmptyMessage(273);
			}
			break;
		}
	}
}
