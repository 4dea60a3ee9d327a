package com.melvetro.ent.recruit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder {
	/**求职标题*/
	TextView titleView;
	/**选中标志图标*/
	ImageView selectIcon;
}
