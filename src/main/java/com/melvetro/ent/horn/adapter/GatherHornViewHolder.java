/*
 * Caches the row views of one GatherHornAdapter item, so a recycled row can be rebound without
 * looking its views up again.
 */
package com.melvetro.ent.horn.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class GatherHornViewHolder {
	RelativeLayout contentLayout;
	CircleImageView avatarView;
	TextView nameView;
	TextView skillView;
	TextView selectedView;
	final GatherHornAdapter adapter;

	GatherHornViewHolder(GatherHornAdapter adapter) {
		this.adapter = adapter;
	}

}
