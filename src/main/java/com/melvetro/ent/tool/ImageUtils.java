/*
 * Loads images into views through Universal Image Loader and builds the notice carousel. Every
 * loadImage overload funnels into the five-argument form, which uses a placeholder resource when
 * the loader is not set up or the URL is empty. loadSrollLayoutImages fills a ScrollLayout with
 * one page per notice plus a row of indicator dots. It also registers a page-change listener that
 * recolours the dots.
 */
package com.melvetro.ent.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.OnViewChangeListener;
import com.melvetro.ent.customview.ScrollLayout;
import com.melvetro.ent.main.entity.NoticeEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 图片加载工具类(Universal Image Loader, 由 GlobalApp 初始化)
 */
public class ImageUtils {

	public static void loadImage(Context context, String url, ImageView imageView) {
		// defaultRes 0 means no placeholder, so an empty URL leaves the view with no image.
		loadImage(context, url, imageView, null, 0);
	}

	public static void loadImage(Context context, String url, ImageView imageView, int defaultRes) {
		loadImage(context, url, imageView, null, defaultRes);
	}

	/** 加载头像, 默认显示默认头像 */
	public static void loadHeadPortraitImage(Context context, String url, ImageView imageView) {
		loadImage(context, url, imageView, null, R.drawable.ic_default_head_portrait);
	}

	/**
	 * 加载网络图片到控件, 加载中、地址为空或失败时显示默认图片
	 */
	public static void loadImage(Context context, String url, ImageView imageView,
			ImageLoadingListener listener, int defaultRes) {
		ImageLoader loader = ImageLoader.getInstance();
		// This guard keeps displayImage from being called on a loader that was never initialised,
		// and an empty URL skips the loader entirely.
		if (!loader.isInited() || TextUtils.isEmpty(url)) {
			imageView.setImageResource(defaultRes);
			return;
		}
		// Built anew on each call. Memory and disk caching let repeat loads of the same URL skip
		// the network.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		loader.displayImage(url, imageView, options, listener);
	}

	/**
	 * 每条公告一页图片加入轮播控件, 每页一个位置指示点, 当前页的点为绿色
	 */
	public static void loadSrollLayoutImages(Context context, ScrollLayout scrollLayout,
			final LinearLayout pointLayout, List<NoticeEntity> notices) {
		// Clearing pages and dots first lets this be called again with a new list without
		// duplicating them.
		scrollLayout.removeAllViews();
		pointLayout.removeAllViews();
		int margin = DeviceUtils.dip2px(context, 3);
		for (int i = 0; i < notices.size(); i++) {
			ImageView page = new ImageView(context);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			// 页面不处理点击, 点击由外层的 NoticeClickListener 按当前页打开公告
			scrollLayout.addView(page);
			loadImage(context, notices.get(i).getPicUrl(), page, R.drawable.ic_default_main_loading_square_pic);

			ImageView point = new ImageView(context);
			// Page 0 is shown first, so only its dot starts green.
			point.setImageResource(i == 0 ? R.drawable.ic_green_poing : R.drawable.ic_hollow_point);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			pointLayout.addView(point, params);
		}
		// 切换页面时同步指示点
		scrollLayout.setOnViewChangeListener(new OnViewChangeListener() {
			@Override
			public void OnViewChange(int view) {
				// view is the index of the page now shown. Every dot is reset, so exactly one is
				// green when the index is in range.
				for (int i = 0; i < pointLayout.getChildCount(); i++) {
					((ImageView) pointLayout.getChildAt(i)).setImageResource(
							i == view ? R.drawable.ic_green_poing : R.drawable.ic_hollow_point);
				}
			}
		});
	}

	/** 清除图片的内存缓存和磁盘缓存 */
	public static void clearAllPicCache() {
		ImageLoader loader = ImageLoader.getInstance();
		// Does nothing when the loader was never initialised.
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
	}
}
