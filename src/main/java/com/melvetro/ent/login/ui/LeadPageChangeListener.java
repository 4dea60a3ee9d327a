/*
 * Ends the guide when the user drags on the last page. It shares the flag activity.leadDone with
 * LeadAC: a drag start sets it, and SETTLING or IDLE clears it. The flag is therefore still true
 * at IDLE only when a drag ended with no SETTLING phase between.
 */
package com.melvetro.ent.login.ui;

import android.support.v4.view.ViewPager;

import com.melvetro.ent.tool.LogUtils;

/**
 * ViewPager滑动状态变化监听器，在最后一页拖动结束时结束引导。
 */
class LeadPageChangeListener implements ViewPager.OnPageChangeListener {

	final LeadAC activity;

	LeadPageChangeListener(LeadAC activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		LogUtils.v("YXD3", "ViewPager onPageScrollStateChanged arg0 = " + state);
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				// Example: with 3 pages, item 2 must be current and the drag must end straight in
				// IDLE; a drag that settles onto a page clears the flag first.
				if (activity.pager.getCurrentItem() == activity.pager.getAdapter().getCount() - 1 && activity.leadDone) {
					LogUtils.v("YXD3", "ViewPager onPageScrollStateChanged 触发");
					activity.finishLead();
				}
				activity.leadDone = false;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				activity.leadDone = true;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				activity.leadDone = false;
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LogUtils.v("YXD3", "ViewPager onPageSelected arg0 = " + position);
	}
}
