/*
 * Adds pull-to-refresh and load-more to a ListView by watching raw touch events. While the list is
 * at its top, a downward drag grows the header; while it is at its bottom, an upward drag
 * accumulates footerPullDistance. On release the view either starts the action or collapses back.
 * pullRefreshing and pullLoading stay set until the caller invokes stopRefresh or stopLoadMore,
 * and they block further gestures of the same kind. Every event is still passed to ListView, so
 * normal scrolling keeps working.
 */
package com.melvetro.ent.customview.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带下拉刷新头和加载更多脚的 ListView。头部总是作为一个 header view 加在第 0 行（没有下拉时高度为 0），
 * 所以数据行从 position 1 开始。下拉超过头部高度后松开开始刷新，上拉或点击脚部开始加载更多，
 * 都交给 XListViewListener；调用者结束时调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements View.OnClickListener {
	/**
	 * Finger travel is divided by this before it is applied, so the header grows at 1/1.8 of the
	 * drag: a 90 px move adds 50 px.
	 */
	private static final float PULL_RATIO = 1.8f;

	private XListViewListener listener;
	/**
	 * -1 marks that no gesture is being tracked. It is reset on every action other than DOWN and
	 * MOVE, and a MOVE with no DOWN before it takes its own position as the start.
	 */
	private float lastY = -1;

	// 头部
	private LinearLayout headerView;
	private View headerContent;
	private ProgressBar headerProgress;
	private TextView headerHintText;
	private TextView headerTimeText;
	/**
	 * Full header height in px (60 dp). Pulling past it arms the refresh, and half of it is the
	 * footer's release threshold.
	 */
	private int headerHeight;
	/**
	 * Current height of headerView in px, kept equal to its layout params by
	 * setHeaderVisibleHeight; 0 means collapsed.
	 */
	private int headerVisibleHeight;
	private boolean pullRefreshEnable = true;
	private boolean pullRefreshing = false;

	// 脚部
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerHintText;
	private String footerReadyText = "查看更多";
	/**
	 * Upward drag in px gathered during one gesture at the bottom of the list, already divided by
	 * PULL_RATIO. It is reset to 0 on DOWN and on release.
	 */
	private int footerPullDistance;
	/**
	 * Load-more starts disabled, and the footer content stays GONE until setPullLoadEnable(true).
	 */
	private boolean pullLoadEnable = false;
	private boolean pullLoading = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);

		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.INVISIBLE);
		header.addView(headerProgress, new LinearLayout.LayoutParams((int) (30 * density), (int) (30 * density)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding((int) (10 * density), 0, 0, 0);
		headerHintText = newText(context, "下拉刷新");
		headerTimeText = newText(context, "");
		headerTimeText.setTextSize(12);
		texts.addView(headerHintText);
		texts.addView(headerTimeText);
		header.addView(texts);
		headerContent = header;

		headerView = new LinearLayout(context);
		// BOTTOM gravity pins the content to the lower edge, so a partly pulled header reveals it
		// from the bottom up.
		headerView.setGravity(Gravity.BOTTOM);
		headerView.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		// ListView measures a header of height 0 as wrap_content: the visible height is set inside a wrapper
		LinearLayout headerWrapper = new LinearLayout(context);
		headerWrapper.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable keeps the header row from being selected or reported as
		// an item click.
		addHeaderView(headerWrapper, null, false);

		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setMinimumHeight((int) (48 * density));
		footerProgress = new ProgressBar(context);
		footerProgress.setVisibility(View.GONE);
		footerContent.addView(footerProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		footerHintText = newText(context, footerReadyText);
		footerContent.addView(footerHintText);
		footerContent.setVisibility(View.GONE);
		LinearLayout footerView = new LinearLayout(context);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The footer row is added once and only its content's visibility changes later. getCount()
		// therefore always includes it, and the bottom check in onTouchEvent compares against this
		// row.
		addFooterView(footerView, null, false);
	}

	private static TextView newText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.parseColor("#4a4a4a"));
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// INVISIBLE keeps the content's size; while pull refresh is disabled, onTouchEvent no
		// longer opens the header at all.
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Enabling resets pullLoading and restores the idle footer even if a load was running.
	 * Disabling removes the click handler so the hidden footer cannot start a load.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHintText.setText(footerReadyText);
			footerContent.setVisibility(View.VISIBLE);
			footerContent.setOnClickListener(this);
		} else {
			footerContent.setVisibility(View.GONE);
			footerContent.setOnClickListener(null);
		}
	}

	/** 脚部平时显示的文字（还有更多 / 没有更多） */
	public void setFootReadyText(int resId) {
		// The new text shows at once unless a load is running; in that case stopLoadMore puts it
		// up when the load ends.
		footerReadyText = getContext().getString(resId);
		if (!pullLoading) {
			footerHintText.setText(footerReadyText);
		}
	}

	public void setRefreshTime(String time) {
		headerTimeText.setText("上次更新：" + time);
	}

	public void stopRefresh() {
		// Does nothing unless a refresh was started, so extra calls have no effect.
		if (pullRefreshing) {
			pullRefreshing = false;
			headerProgress.setVisibility(View.INVISIBLE);
			headerHintText.setText("下拉刷新");
			setHeaderVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHintText.setText(footerReadyText);
		}
	}

	private void setHeaderVisibleHeight(int height) {
		// Clamps at 0 so an upward drag cannot give a negative height. Example: at height 40, a
		// move of -90 px gives 40 + (-50) = -10, which is stored as 0.
		headerVisibleHeight = Math.max(0, height);
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = headerVisibleHeight;
		headerView.setLayoutParams(lp);
	}

	private void startRefresh() {
		pullRefreshing = true;
		headerProgress.setVisibility(View.VISIBLE);
		headerHintText.setText("正在刷新...");
		// The header is held at full height while refreshing, so the progress bar stays visible
		// until stopRefresh.
		setHeaderVisibleHeight(headerHeight);
		// With no listener the refresh still starts, and it stays on screen until stopRefresh is
		// called.
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		pullLoading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHintText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/** 点击脚部加载更多 */
	@Override
	public void onClick(View v) {
		// Ignores clicks while a load is running or while load-more is off.
		if (pullLoadEnable && !pullLoading) {
			startLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			footerPullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// Positive deltaY means the finger moved down. The delta is taken from the previous
			// event, not from the gesture start, so the header follows the finger step by step.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Header pulling needs row 0 on screen. Once the header is open, upward moves shrink
			// it even though deltaY is negative.
			if (pullRefreshEnable && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerVisibleHeight > 0 || deltaY > 0)) {
				setHeaderVisibleHeight(headerVisibleHeight + (int) (deltaY / PULL_RATIO));
				// Example at density 1: headerHeight is 60, so the release prompt appears only
				// above 60 px, after about 108 px of downward drag from collapsed.
				headerHintText.setText(headerVisibleHeight > headerHeight ? "松开刷新数据" : "下拉刷新");
			} else if (pullLoadEnable && !pullLoading && getLastVisiblePosition() == getCount() - 1
					&& (footerPullDistance > 0 || deltaY < 0)) {
				// Subtracting deltaY turns an upward (negative) move into growth. The clamp stops
				// the distance from dropping below 0 when the finger comes back down.
				footerPullDistance = Math.max(0, footerPullDistance - (int) (deltaY / PULL_RATIO));
				// The threshold is half the header height: 30 px at density 1, or about 54 px of
				// finger travel.
				footerHintText.setText(footerPullDistance > headerHeight / 2 ? "松开载入更多" : footerReadyText);
			}
			break;
		// Every action other than DOWN and MOVE lands here and is handled as a release. That
		// includes UP, CANCEL and secondary-pointer events.
		default:
			lastY = -1;
			// Releasing during a refresh leaves the header at full height. Otherwise the header
			// either starts the refresh or collapses.
			if (headerVisibleHeight > 0 && !pullRefreshing) {
				if (pullRefreshEnable && headerVisibleHeight > headerHeight) {
					startRefresh();
				} else {
					setHeaderVisibleHeight(0);
				}
			}
			if (footerPullDistance > 0 && pullLoadEnable && !pullLoading) {
				if (footerPullDistance > headerHeight / 2) {
					startLoadMore();
				} else {
					footerHintText.setText(footerReadyText);
				}
			}
			// Cleared on every release so the next gesture starts counting from zero.
			footerPullDistance = 0;
			break;
		}
		// The event always continues to ListView, which scrolls the list alongside the header and
		// footer handling above.
		return super.onTouchEvent(ev);
	}
}
