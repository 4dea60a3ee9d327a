/*
 * Holds the avatar, name and push button found once per inflated recruit row, stored as the row's
 * tag for reuse.
 */
package com.melvetro.ent.main.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class RecruitViewHolder {
    CircleImageView avatarView;
    TextView nameText;
    Button pushButton;
    final RecruitListAdapter adapter;

    RecruitViewHolder(RecruitListAdapter recruitListAdapter) {
        this.adapter = recruitListAdapter;
    }
}
