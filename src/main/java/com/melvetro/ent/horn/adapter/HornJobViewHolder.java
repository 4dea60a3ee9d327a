package com.melvetro.ent.horn.adapter;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

/**
 * Holds the three row views of one HornJobAdapter item, kept as the row's tag for reuse.
 */
class HornJobViewHolder {
	CircleImageView avatarView;
	TextView nameView;
	TextView descView;

	final HornJobAdapter adapter;

	HornJobViewHolder(HornJobAdapter adapter) {
		this.adapter = adapter;
	}

}
