/*
 * Binds a list of evaluation entries to rows that show a portrait, a name, the evaluation text and
 * a shortened time. getView reuses recycled rows through a ReplyEvaViewHolder kept as the row tag,
 * then fills its views from the entry at that position. The adapter keeps a reference to the
 * caller's list rather than a copy, so changes the caller makes appear after the adapter is
 * notified.
 */
package com.melvetro.ent.evalucation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

public class ReplyEvaAdapter extends BaseAdapter {
	private ArrayList<EvalucationEntity> items;
	private Context context;
	
	public ReplyEvaAdapter(Context context, ArrayList<EvalucationEntity> items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Throws IndexOutOfBoundsException for any position outside 0 to getCount() - 1.
	 */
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
	    // Ids are just positions, so a row's id changes when an earlier entry is removed.
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ReplyEvaViewHolder viewHolder;
		// With no recycled row, a new one is inflated and its views are looked up once and cached
		// in a holder. Otherwise the holder is read back from the tag, which avoids repeating the
		// findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_reply_eva, null);
			viewHolder = new ReplyEvaViewHolder(this);
			viewHolder.portrait = (CircleImageView) convertView.findViewById(R.id.reply_eva_pritrait);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.reply_eva_name_tv);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.reply_eva_content_tv);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.reply_eva_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReplyEvaViewHolder) convertView.getTag();
		}
		
		EvalucationEntity entity = items.get(position);
		
		ImageUtils.loadHeadPortraitImage(context, entity.getPortraitUrl(), viewHolder.portrait);
		viewHolder.nameText.setText(entity.getName());
		// getEvaluation returns the text set through setEvaluation, which the reply parser fills
		// from message, not the star value.
		viewHolder.contentText.setText(entity.getEvaluation());
		
		// only the month and day (MM-dd) of the time string are shown
		String string = entity.getTime();
		// The time must have at least 10 characters; a shorter or null time throws while the row
		// is drawn.
		String mString = string.substring(5, 10);
		viewHolder.timeText.setText(mString);
		
	    return convertView;
    }
}
