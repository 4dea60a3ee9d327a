/*
 * Receives the badge counts for the main page and updates the evaluation red dot, the talent pool
 * resume text and the applications listener. Messages are dropped once globalApp.mainDestroyed is
 * set, so a torn-down page's views are not touched.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class BadgeCountHandler extends DialogHandler
{

	/** 获取到的消息将传交由以下这个页面去处理 */
	final MainPageFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 *            处理消息的页面
	 */
	BadgeCountHandler(MainPageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (!fragment.globalApp.mainDestroyed)
		{
			HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
			switch (msg.what)
			{
				case 0:// 获取评价、人才库简历、申请的数量
					// Integer.parseInt throws NumberFormatException if any of the three keys is
					// missing or not numeric, so the result map must carry all of them.
					int commentCount = Integer.parseInt(resultMap.get("comment"));
					int resumeCompanyCount = Integer.parseInt(resultMap
							.get("resumeCompany"));
					int applyCount = Integer.parseInt(resultMap
							.get("apply"));
					if (commentCount > 0)
					{
						fragment.evaluationText.setSelected(true);
						fragment.evaluationRedDot.setVisibility(View.VISIBLE);
					}
					else
					{
						fragment.evaluationText.setSelected(false);
						fragment.evaluationRedDot.setVisibility(View.INVISIBLE);
					}

					fragment.showResumeCount(resumeCompanyCount);
					// A count of zero or below reports no applications. While no listener is
					// registered, neither callback runs.
					if (applyCount > 0 && fragment.applyListener != null)
					{
						fragment.applyListener.onHasApplications();
					}
					else if (applyCount <= 0 && fragment.applyListener != null)
					{
						fragment.applyListener.onNoApplications();
					}

					break;
			}
		}
	}

}
