/*
 * Binds a list of AdviceModel entries to list-view rows, one row per entry, showing the user's
 * message beside the reply. getView inflates a row only when no recycled view is passed in,
 * caching its text views in a ViewHolder kept as the view's tag. On reuse it reads that holder
 * back, so the view lookups are skipped.
 */
package com.melvetro.ent.my.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.my.model.AdviceModel;

import java.util.ArrayList;

public class FeedbackHistoryAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<AdviceModel> adviceModels;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it points only at the holder of the row bound most
	 * recently and carries no state between calls.
	 */
	private ViewHolder holder;
	
	public FeedbackHistoryAdapter(Context context, ArrayList<AdviceModel> adviceModels)
	{
		this.context = context;
		// The list is kept by reference, not copied, so the caller's later changes to it show up
		// in getCount and getView.
		this.adviceModels = adviceModels;
		inflater = LayoutInflater.from(this.context);
	}
	
	public AdviceModel getAdviceModel(int position)
	{
		return adviceModels.get(position);
	}
	
	// how many view items
	@Override
	public int getCount()
	{
		return adviceModels.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getAdviceModel(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an entry's id changes when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View conertView, ViewGroup parent)
	{
		if (null == conertView)
		{
			conertView = inflater.inflate(R.layout.ap_feedback_history, null);
			
			holder = new ViewHolder(this);
			holder.myTimeView = (TextView)conertView.findViewById(R.id.advice_my_time);
			holder.myContentView = (TextView)conertView.findViewById(R.id.advice_my_msg);
			holder.beeNameView = (TextView)conertView.findViewById(R.id.advice_bee_tv);
			holder.beeTimeView = (TextView)conertView.findViewById(R.id.advice_bee_time);
			holder.beeContentView = (TextView)conertView.findViewById(R.id.advice_bee_msg);
			
			conertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)conertView.getTag();
		}
		
		AdviceModel adviceItem = adviceModels.get(position);
		
		holder.myTimeView.setText(adviceItem.getMyTime());
		holder.myContentView.setText(adviceItem.getMyContent());
		holder.beeNameView.setText(adviceItem.getBeeName());
		holder.beeTimeView.setText(adviceItem.getBeeTime());
		holder.beeContentView.setText(adviceItem.getBeeContent());
		
		return conertView;
	}
}
