/*
 * Keeps the avatar, name and both time views of one sign-in row, so reusing the row avoids
 * repeated lookups.
 */
package com.melvetro.ent.main.ui;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class SignDetailsViewHolder {

	final SignDetailsAdapter adapter;
	SignDetailsViewHolder(SignDetailsAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView avatarView;
	TextView nameView;
	TextView uptimeView;
	TextView downtimeView;
}
