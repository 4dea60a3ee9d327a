/*
 * Touch handler on the notice carousel. It opens the notice shown on the current screen in
 * SimpleWebViewAC when that notice's url starts with http. It returns false in every case, so the
 * touch is never consumed.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.melvetro.ent.main.entity.NoticeEntity;

class NoticeClickListener implements View.OnTouchListener
{
	final MainPageFragment fragment;

	NoticeClickListener(MainPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int curScreen = fragment.noticeScroll.getCurScreen();
		// Covers a touch before any notices have arrived, and a screen index at or past the end of
		// the list.
		if (fragment.noticeList == null
				|| curScreen >= fragment.noticeList.size())
			return false;
		NoticeEntity nap = fragment.noticeList.get(curScreen);
		String url = nap.getUrl();
		if (!TextUtils.isEmpty(url) && url.startsWith("http"))
		{
			Intent intent = new Intent(fragment.mainActivity,
					SimpleWebViewAC.class);
			intent.putExtra("url", url);
			intent.putExtra("type", 6);
			fragment.startActivity(intent);
		}
		return false;
	}
}
