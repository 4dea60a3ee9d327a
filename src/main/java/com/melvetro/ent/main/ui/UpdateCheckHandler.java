/*
 * Receives the version check result for the main page. On what 0 it passes the newest and forced
 * version numbers, the apk url and the update text to Tools.judgeWhetherUpdateVersion, which makes
 * the decision. Every other what is ignored.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

/**
 * 主页面版本更新检查的消息处理类
 */
class UpdateCheckHandler extends DialogHandler
{
	final MainAc activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            主页面
	 */
	UpdateCheckHandler(MainAc activity)
	{
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Version results are acted on only while mainDestroyed is false; otherwise the message
		// is dropped.
		if (!activity.globalApp.mainDestroyed)
		{
			HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
			switch (msg.what)
			{
				case 0:// 获取版本信息完成
					// Both values must be boxed Integers. A missing key makes the unboxing throw
					// NullPointerException.
					int forceVersion = (Integer) resultMap.get("forceVersion");
					int newestVersion = (Integer) resultMap
							.get("newestVersion");
					String apkUrl = (String) resultMap.get("apkUrl");
					String updateContent = (String) resultMap
							.get("updateContent");
					// 判断是否需要更新版本
					Tools.judgeWhetherUpdateVersion(activity, apkUrl,
							updateContent, newestVersion, forceVersion, true);
					break;
				default:
					break;
			}
		}
	}
}
