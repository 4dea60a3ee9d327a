/*
 * Receives the notice list for the main page and stores it on the fragment. When the list has
 * items, it loads their images into the carousel with indicator dots and starts automatic
 * switching.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.main.entity.NoticeEntity;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

class NoticeLoadHandler extends DialogHandler
{

	/** 所在的Fragment，方便获得fragment里面的各种控件 */
	final MainPageFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 *            首页页面
	 * @param showLoadingDialog
	 *            是否需要用加载中对话框
	 */
	public NoticeLoadHandler(MainPageFragment fragment,
			boolean showLoadingDialog)
	{
		// The flag goes to DialogHandler, which decides whether a loading dialog is used.
		super(showLoadingDialog);
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Notices are ignored while mainDestroyed is true.
		if (!fragment.globalApp.mainDestroyed)
		{
			HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
			switch (msg.what)
			{
				case 0:// 手机客户端公告列表
					// This is set before the list is checked, so even an empty or missing list
					// stops onResume from requesting notices again.
					fragment.noticesLoaded = true;
					fragment.noticeList = (ArrayList<NoticeEntity>) resultMap
							.get("noticeList");
					// 如果列表不为空则显示图片且开启轮播
					if (fragment.noticeList != null
							&& fragment.noticeList.size() > 0)
					{
						// 显示并轮播广播通知
						ImageUtils.loadSrollLayoutImages(fragment.mainActivity,
								fragment.noticeScroll,
								fragment.noticePointLayout, fragment.noticeList);
						// 开启轮播
						fragment.noticeScroll.setAutoChange(5000L);
					}
					break;
			}
		}
	}
}
