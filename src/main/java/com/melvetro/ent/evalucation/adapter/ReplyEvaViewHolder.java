/*
 * Caches a reply row's portrait, name, content and time views so a recycled row can be refilled
 * without looking them up again.
 */
package com.melvetro.ent.evalucation.adapter;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class ReplyEvaViewHolder {

	CircleImageView portrait;
	TextView nameText;
	TextView contentText;
	TextView timeText;

	final ReplyEvaAdapter adapter;

	ReplyEvaViewHolder(ReplyEvaAdapter adapter) {
		this.adapter = adapter;
	}
}
