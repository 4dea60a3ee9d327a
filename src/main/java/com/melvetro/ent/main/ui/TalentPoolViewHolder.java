/*
 * Caches one talent pool row's avatar, name, interest text and five star images, so
 * TalentPoolAdapter can refill a recycled row without looking up its children again.
 */
package com.melvetro.ent.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class TalentPoolViewHolder {

    CircleImageView logo;
    TextView name;
    TextView interest;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;

    final TalentPoolAdapter adapter;

    TalentPoolViewHolder(TalentPoolAdapter adapter) {
        this.adapter = adapter;
    }
}
