package com.melvetro.ent.main.ui;

import android.os.Message;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;

import java.util.HashMap;

/**
 * 主页自动登陆的消息处理类
 */

class HomeLoginHandler extends DialogHandler
{
	final MainAc activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            主页面
	 */
	HomeLoginHandler(MainAc activity)
	{
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// As with the other main page handlers, results are ignored while mainDestroyed is true.
		if (!activity.globalApp.mainDestroyed)
		{
			HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
			String token = "";
			CompanyInfo entInfo = null;

			switch (msg.what)
			{
				case 0:
					token = (String) resultMap.get("token");
					entInfo = (CompanyInfo) resultMap.get("entInfo");
					// 保存更新的token和entInfo
					activity.saveCompanyInfo(token, entInfo);
					break;
				// A failed background login is only logged; the saved token and company info stay
				// as they were.
				case 1: // 后台登陆失败
					LogUtils.v("YXD12", "首页后台登录失败");
					break;
			}
		}
	}
}
