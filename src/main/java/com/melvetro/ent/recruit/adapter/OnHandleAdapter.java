package com.melvetro.ent.recruit.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

/**
 * @Title OnHandleAdapter.java
 * @Package com.melvetro.ent.recruit.adapter
 * @Description 发布者待处理的适配器,from = 0:面试 ；1：录用；
 */
public class OnHandleAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<HornEmployee> items;
	/** 记录是在哪个tab页，有可能进行面试邀请（）或录用的相关操作 */
	int type;
	TwoButtonDialog dialog;
	/**记录当前点击的按钮位置*/
	int clickedPosition;
	/**发请求时，配置文件的操作对象*/
	SharedPreferences prefs;
	/**记录上次操作的状态，只有录用的时候，才会出现记录是否已经录用的字段*/
	String lastStatus = "";
	public OnHandleAdapter(Activity activity, ArrayList<HornEmployee> items,
			int type, SharedPreferences prefs) {
		this.activity = activity;
		this.items = items;
		this.type = type;
		this.prefs = prefs;
	}

	public HornEmployee getEntry(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OnHandleViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.adapter_on_handle, null);
			holder = new OnHandleViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ap_oh_name_tv);
			holder.jobView = (TextView) convertView.findViewById(R.id.ap_oh_job_tv);
			holder.portraitView = (CircleImageView) convertView
					.findViewById(R.id.ap_oh_pritrait);
			holder.agreeView = (TextView) convertView
					.findViewById(R.id.ap_oh_agree_tv);
			holder.refuseView = (TextView) convertView
					.findViewById(R.id.ap_oh_refuse_tv);
			convertView.setTag(holder);
		} else {
			holder = (OnHandleViewHolder) convertView.getTag();
		}

		// 设置同意和拒绝事件
		holder.agreeView.setOnClickListener(new AgreeClickListener(this, position));
		holder.refuseView.setOnClickListener(new RefuseClickListener(this, position));

		HornEmployee applicant = items.get(position);
		holder.nameView.setText(applicant.getName());
		holder.jobView.setText(applicant.getInterest());
		String isRecord = applicant.getExtra4();
		ImageUtils.loadHeadPortraitImage(activity, applicant.getAvatar(), holder.portraitView);
		
		if(0 == type){//面试需要有接受和拒绝的按钮
			holder.agreeView.setVisibility(View.VISIBLE);
			holder.refuseView.setVisibility(View.VISIBLE);
			holder.agreeView.setText(" 同意 ");
			holder.refuseView.setText(" 拒绝 ");
		}else if(1 == type){//录用，如果已经录用，则只显示"待用户确认"
			if("3".equals(isRecord)){
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.refuseView.setVisibility(View.GONE);
				holder.agreeView.setText(" 待用户确认 ");
				holder.agreeView.setClickable(false);
			}else{
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.refuseView.setVisibility(View.VISIBLE);
				holder.agreeView.setText(" 录用 ");
				holder.refuseView.setText(" 拒绝 ");
				holder.agreeView.setClickable(true);
			}
		}else if(2 == type){
			if("4".equals(isRecord)){
				holder.agreeView.setVisibility(View.GONE);
				holder.refuseView.setVisibility(View.VISIBLE);
				holder.refuseView.setText("已拒绝");
				holder.refuseView.setClickable(false);
			}else if("5".equals(isRecord) || "6".equals(isRecord)){
				holder.agreeView.setVisibility(View.GONE);
				holder.refuseView.setVisibility(View.VISIBLE);
				holder.refuseView.setText("被拒绝");
				holder.refuseView.setClickable(false);
			}else{
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.refuseView.setVisibility(View.GONE);
				holder.agreeView.setText("已录用");
				holder.agreeView.setClickable(false);
			}
		}
		
		//跳去详情
		holder.portraitView.setOnClickListener(new PersonalCenterClickListener(this, applicant, position));
		return convertView;
	}
	
	/**
	 * 简历站同意的点击事件弹框询问
	 */
	final void confirmAgree(int type, final String applyId) {
		switch (this.type) {
		case 0://面试
			dialog = new TwoButtonDialog(activity,"提示",
							"确认同意此面试申请么？", 1);
			break;
		case 1://录用
			dialog = new TwoButtonDialog(activity,"提示",
							"确认录用此人才么？", 1);
			break;
		default:
			break;
		}
		dialog.setConfirmText("确定");
		dialog.setCancelText("取消");
		dialog.show();
		dialog.setConfirmListener(new AgreeConfirmListener(this, applyId));
	}


	/**
	 * 简历站拒绝的点击事件所对应的弹框询问
	 */
	final void confirmRefuse(int type, final String applyId) {
		switch (this.type) {
		case 0://面试
			dialog = new TwoButtonDialog(activity,"提示",
							"确认拒绝此面试申请么？", 1);
			break;
		case 1://录用
			dialog = new TwoButtonDialog(activity,"提示",
							"确认拒绝录用此人才么？", 1);
			break;
		default:
			break;
		}
		dialog.setConfirmText("拒绝");
		dialog.setCancelText("取消");
		dialog.show();
		dialog.setConfirmListener(new RefuseConfirmListener(this, applyId));
		dialog.setCancelListener(new ConfirmDismissListener(this));
	}

}
