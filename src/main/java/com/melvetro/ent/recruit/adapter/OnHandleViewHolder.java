package com.melvetro.ent.recruit.adapter;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

/**
 * @Title OnHandleViewHolder.java
 * @Package com.melvetro.ent.recruit.adapter
 * @Description 待处理适配器中的ViewHolder
 */
class OnHandleViewHolder {
	/**人才原名*/
	TextView nameView;
	/**人才意向行业职业*/
	TextView jobView;
	/**人才头像*/
	CircleImageView portraitView;
	/**同意按钮*/
	TextView agreeView;
	/**拒绝按钮*/
	TextView refuseView;
	
}
