/*
 * Cached row views for OptionAdapter, kept in each recycled row's tag.
 */
package com.melvetro.ent.customview;

import android.view.View;
import android.widget.TextView;

class OptionViewHolder {
	final OptionAdapter adapter;

	OptionViewHolder(OptionAdapter adapter) {
		this.adapter = adapter;
	}

	TextView contentText;
	View divider;
}
