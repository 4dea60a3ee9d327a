/*
 * Callbacks that XListView invokes when a pull refresh or a load-more starts.
 */
package com.melvetro.ent.customview.xlistview;

/**
 * XListView 的下拉刷新和上拉加载更多回调。
 */
public interface XListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
