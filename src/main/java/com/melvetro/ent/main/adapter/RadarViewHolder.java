/*
 * Caches the views of one radar row so RadarListAdapter can rebind a recycled row without
 * searching it again; stars holds star1 to star5 in that order.
 */
package com.melvetro.ent.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class RadarViewHolder {
    TextView selectedText;
    CircleImageView avatarView;
    TextView nameText;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    ImageView[] stars;
    final RadarListAdapter adapter;


    RadarViewHolder(RadarListAdapter radarListAdapter) {
        this.adapter = radarListAdapter;
    }
}
