package com.melvetro.ent.recruit.adapter;

import android.widget.TextView;

/**
 * @Title RecruitingViewHolder.java
 * @Package com.melvetro.ent.recruit.adapter
 * @Description 企业招聘的适配器Holder
 */
class RecruitingViewHolder {
	
	/**岗位名称 */
	TextView jobNameView;
	/**岗位描述，地点，有效期等*/
	TextView jobDescView;
	/**待处理数或操作按钮*/
	TextView numView;
	
}
