/*
 * Pager adapter over a fixed list of pre-built guide page views. Each page's key object is the
 * View itself: instantiateItem adds the view at that position to the pager and returns it,
 * destroyItem removes it, and isViewFromObject compares by identity. No state is saved or
 * restored.
 */
package com.melvetro.ent.login.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

// 初始化ViewPager页容器，放置了ViewPager显示的各个View
public class LeadPagerAdapter extends PagerAdapter {
	private List<View> views;

	public LeadPagerAdapter(List<View> views) {
		this.views = views;
	}

	// 从ViewPager中移除指定位置的页
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
		// 滚动已完成时调用
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing.
		return views == null ? 0 : views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	// 将指定位置的页添加到ViewPager中并返回该页
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means nothing is saved; restoreState ignores its input to match.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		// 开始切换时调用
	}
}
