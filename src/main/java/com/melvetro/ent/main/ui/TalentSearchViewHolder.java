/*
 * Caches one search row's select icon, avatar, name, interest text and five star images, so
 * TalentSearchAdapter can rebind recycled rows without repeating view lookups.
 */
package com.melvetro.ent.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

/**
 * 人才库列表项
 */
class TalentSearchViewHolder {

    ImageView selectIcon;
    CircleImageView logo;
    TextView name;
    TextView interest;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;

    final TalentSearchAdapter adapter;

    TalentSearchViewHolder(TalentSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
