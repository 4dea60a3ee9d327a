/*
 * Supplies rows for a list of recruitment history items. Each row shows a portrait loaded from the
 * item's note, its advertise title and a validity period. Rows are recycled through a holder
 * stored as the view's tag, so child views are looked up only when a row is first inflated.
 */
package com.melvetro.ent.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

/**
 * 进入企业招聘列表适配器
 *
 */
public class RecruitInfoAdapter  extends BaseAdapter{

	private Context context;//上下文
	private ArrayList<RecruitHistoryItem> recruitList;

	public RecruitInfoAdapter(){
		super();
	}

	public RecruitInfoAdapter(Context context,
			ArrayList<RecruitHistoryItem> recruitList) {
		super();
		this.context = context;
		this.recruitList = recruitList;
	}
	/**
	 * The item click listener uses this to fetch the item behind a tapped row; ArrayList.get
	 * throws IndexOutOfBoundsException for positions outside the list.
	 */
	public RecruitHistoryItem getRecruitInfo(int position){
		return recruitList.get(position);
	}

	@Override
	public int getCount() {
		return recruitList.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecruitInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecruitInfoViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ws_main_item, null, false);
			viewHolder = new RecruitInfoViewHolder(this);
			viewHolder.portraitView = (CircleImageView) convertView.findViewById(R.id.ap_ws_main_pritrait);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.ap_ws_main_title_tv);
			viewHolder.periodView = (TextView) convertView.findViewById(R.id.ap_ws_main_period_date_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (RecruitInfoViewHolder) convertView.getTag();
		}
		RecruitHistoryItem item = recruitList.get(position);
		ImageUtils.loadHeadPortraitImage(context, item.getNote(), viewHolder.portraitView);
		viewHolder.titleView.setText(item.getAdvertiseTitle());
		// Label is the start and category the end of the period, the same pair passed on as start
		// and end times when a row is tapped; e.g. label A and category B give 有效期:A-B.
		viewHolder.periodView.setText("有效期:"+item.getLabel()+"-"+item.getCategory());
		return convertView;
	}
}
