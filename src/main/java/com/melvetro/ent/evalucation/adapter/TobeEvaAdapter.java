/*
 * Binds entries awaiting evaluation to rows that show a portrait, a name and a job, plus an icon
 * that opens a star rating dialog for that entry. Rows are recycled through a TobeEvaViewHolder
 * kept as the row tag. The items list and the activity are package-visible so TobeEvaClickListener
 * and EvaDeleteCallback can reach them; after a successful rating, the callback removes the entry
 * from items and refreshes this adapter.
 */
package com.melvetro.ent.evalucation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;
import com.melvetro.ent.evalucation.ui.EvalucationAc;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

public class TobeEvaAdapter extends BaseAdapter {
	private Context context;
	ArrayList<EvalucationEntity> items;
	EvalucationAc activity;
	
	public TobeEvaAdapter(Activity activity, ArrayList<EvalucationEntity> items) {
		super();
		// Rows are inflated with the application context, while the activity itself is kept for
		// showing the dialog.
		context = activity.getApplicationContext();
		this.items = items;
		// This cast throws ClassCastException unless the activity is an EvalucationAc.
		this.activity = (EvalucationAc) activity;
	}
	
	public EvalucationEntity getEntity(int position) {
		return items.get(position);
	}

	@Override
    public int getCount() {
	    return items.size();
    }

	@Override
    public Object getItem(int position) {
	    return getEntity(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		TobeEvaViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tobe_eva, null);
			viewHolder = new TobeEvaViewHolder(this);
			viewHolder.portrait = (CircleImageView) convertView.findViewById(R.id.tobe_eva_pritrait);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tobe_eva_name_tv);
			viewHolder.jobText = (TextView) convertView.findViewById(R.id.tobe_eva_job_tv);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.tobe_eva_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TobeEvaViewHolder) convertView.getTag();
		}
		
		EvalucationEntity entity = items.get(position);
		
		ImageUtils.loadHeadPortraitImage(context, entity.getPortraitUrl(), viewHolder.portrait);
		viewHolder.nameText.setText(entity.getName());
		viewHolder.jobText.setText(entity.getJob());
		// A new listener is attached on every bind, so a recycled icon always refers to the entry
		// now shown at this position rather than the one it showed before.
		viewHolder.icon.setOnClickListener(new TobeEvaClickListener(this, entity));
		
	    return convertView;
    }
}
