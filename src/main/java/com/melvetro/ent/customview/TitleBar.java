/*
 * Binds to the four views of the shared title bar inside an already inflated layout and sets them
 * up in one static call. The resource-based create overloads resolve the title string and forward
 * to createWithText. createWithText finds the views under root, applies the title, icons, labels
 * and visibility, and returns a wrapper. Callers then attach click listeners, or change the title
 * and right buttons, through that wrapper.
 */
package com.melvetro.ent.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;

/**
 * 公共标题栏（include 的 common_head）的帮助类，本身不是 View。
 * create 每次只设置各部分的显示、文字和图标，不清除已设置的点击监听。
 */
public class TitleBar {
	private ImageView leftButton;
	private TextView titleText;
	private ImageView rightButton;
	private TextView rightText;

	/**
	 * Each view is looked up by id under root. If root does not contain the bar, findViewById
	 * yields null and the first call on that field throws NullPointerException.
	 */
	private TitleBar(View root) {
		leftButton = (ImageView) root.findViewById(R.id.common_head_left_iv);
		titleText = (TextView) root.findViewById(R.id.common_head_title_tv);
		rightButton = (ImageView) root.findViewById(R.id.common_head_right_iv);
		rightText = (TextView) root.findViewById(R.id.common_head_right_tv);
	}

	/**
	 * @param titleRes 标题文字资源（不能为 0）
	 * @param showLeft 是否显示左侧返回按钮，图标为 0 时用默认返回箭头
	 * @param showRightIcon 是否显示右侧图标按钮
	 * @param showRightText 是否显示右侧文字按钮
	 */
	public static TitleBar create(View root, int titleRes, boolean showLeft, int leftIconRes,
			boolean showRightIcon, int rightIconRes, boolean showRightText, int rightTextRes) {
		// getString throws Resources.NotFoundException for 0 or an unknown id, which is why
		// titleRes must name a real string.
		return createWithText(root, root.getContext().getString(titleRes), showLeft, leftIconRes,
				showRightIcon, rightIconRes, showRightText, rightTextRes);
	}

	/**
	 * 十个参数的形式：中间多出的一对不使用，最后一对为右侧文字按钮。
	 */
	public static TitleBar create(View root, int titleRes, boolean showLeft, int leftIconRes,
			boolean showRightIcon, int rightIconRes, boolean showUnused, int unusedRes,
			boolean showRightText, int rightTextRes) {
		// Forwards to the eight-argument create, which resolves the title resource.
		return create(root, titleRes, showLeft, leftIconRes, showRightIcon, rightIconRes,
				showRightText, rightTextRes);
	}

	/**
	 * Takes a ready string, so dynamic titles skip the resource lookup. When rightIconRes or
	 * rightTextRes is 0, that button keeps the image or text it already had; only the left button
	 * substitutes a default.
	 */
	public static TitleBar createWithText(View root, String title, boolean showLeft, int leftIconRes,
			boolean showRightIcon, int rightIconRes, boolean showRightText, int rightTextRes) {
		TitleBar bar = new TitleBar(root);
		bar.titleText.setText(title);
		if (showLeft) {
			// Example: showLeft true with leftIconRes 0 shows ic_head_back, while any nonzero id
			// is used as given.
			bar.leftButton.setImageResource(leftIconRes == 0 ? R.drawable.ic_head_back : leftIconRes);
			bar.leftButton.setVisibility(View.VISIBLE);
		} else {
			bar.leftButton.setVisibility(View.GONE);
		}
		if (showRightIcon) {
			if (rightIconRes != 0) {
				bar.rightButton.setImageResource(rightIconRes);
			}
			bar.rightButton.setVisibility(View.VISIBLE);
		} else {
			bar.rightButton.setVisibility(View.GONE);
		}
		if (showRightText) {
			if (rightTextRes != 0) {
				bar.rightText.setText(rightTextRes);
			}
			bar.rightText.setVisibility(View.VISIBLE);
		} else {
			bar.rightText.setVisibility(View.GONE);
		}
		return bar;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/** 左侧（返回）按钮 */
	public void setLeftClickListener(View.OnClickListener l) {
		leftButton.setOnClickListener(l);
	}

	/** 右侧文字按钮 */
	public void setRightClickListener(View.OnClickListener l) {
		rightText.setOnClickListener(l);
	}

	/** 右侧图标按钮 */
	public void setRightButtonClickListener(View.OnClickListener l) {
		rightButton.setOnClickListener(l);
	}

	/** 所有按钮用同一个监听，由调用者按 id 区分 */
	public void setOnClickListener(View.OnClickListener l) {
		// Also covers the right icon and right text even while they are GONE. Each
		// setOnClickListener replaces the single listener a view holds, so per-button listeners
		// set earlier are dropped.
		leftButton.setOnClickListener(l);
		rightButton.setOnClickListener(l);
		rightText.setOnClickListener(l);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE and overrides what create
	 * chose.
	 */
	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	/** 右侧文字按钮是否可点，不可点时半透明 */
	public void setRightEnabled(boolean enabled) {
		// A disabled view does not deliver clicks, so the listener from setRightClickListener
		// stops firing. The 0.5 alpha is only the visual cue.
		rightText.setEnabled(enabled);
		rightText.setAlpha(enabled ? 1f : 0.5f);
	}
}
