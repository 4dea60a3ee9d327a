/*
 * Caches one feedback row's five text views, plus its adapter, so a reused row is bound without
 * repeating the view lookups.
 */
package com.melvetro.ent.my.feedback;

import android.widget.TextView;

class ViewHolder
{
	final FeedbackHistoryAdapter adapter;

	TextView myTimeView;
	TextView myContentView;
	TextView beeNameView;
	TextView beeTimeView;
	TextView beeContentView;

	ViewHolder(FeedbackHistoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
