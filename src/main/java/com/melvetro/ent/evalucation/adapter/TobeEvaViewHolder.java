/*
 * Caches a pending row's portrait, name, job and icon views so a recycled row can be refilled
 * without looking them up again.
 */
package com.melvetro.ent.evalucation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class TobeEvaViewHolder {

	CircleImageView portrait;
	TextView nameText;
	TextView jobText;
	ImageView icon;

	final TobeEvaAdapter adapter;

	TobeEvaViewHolder(TobeEvaAdapter adapter) {
		this.adapter = adapter;
	}
}
