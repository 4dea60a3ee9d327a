/*
 * Binds a list of TalentPool entries to talent pool rows, each showing an avatar, name, interest
 * text and a five-star rating. getView reuses a recycled row's TalentPoolViewHolder from the view
 * tag, or inflates the row layout and caches its child views. It then fills every view from the
 * entry at that position. Tapping the avatar opens the talent's profile through
 * OpenProfileClickListener, which reads this adapter's context field. The list is the caller's own
 * object, so after changing it the caller must call notifyDataSetChanged, as TalentPoolHandler
 * does.
 */
package com.melvetro.ent.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.main.model.TalentPool;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

public class TalentPoolAdapter extends BaseAdapter {

    /**
     * The list is shared with the owning screen, and getCount and getItem treat a null list as
     * empty.
     */
    private ArrayList<TalentPool> talentPools;

    private LayoutInflater inflater;

    /**
     * Package-visible so OpenProfileClickListener can start activities with it.
     */
    Context context;

    public TalentPoolAdapter(ArrayList<TalentPool> talentPools,
                             Context context) {
        this.talentPools = talentPools;
        this.context = context;
        // The inflater is built once from the context and reused for every newly created row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置评分星星
     *
     * @param starLevel
     * @param viewHolder
     */
    private void setStars(int starLevel, TalentPoolViewHolder viewHolder) {
        // Lights stars 1 through starLevel and darkens the rest. A level of 5 or more lights all
        // five, and 0 or below darkens all five. Example: starLevel 3 lights star1 to star3 and
        // darkens star4 and star5. Each branch sets all five images, because a recycled row would
        // otherwise keep stars from the entry it showed before.
        if (starLevel >= 5) {
            viewHolder.star1
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star2
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star3
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star4
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star5
                    .setImageResource(R.drawable.ic_eva_star_light);
        } else if (starLevel == 4) {
            viewHolder.star1
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star2
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star3
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star4
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star5
                    .setImageResource(R.drawable.ic_eva_star_dark);
        } else if (starLevel == 3) {
            viewHolder.star1
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star2
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star3
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star4
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star5
                    .setImageResource(R.drawable.ic_eva_star_dark);
        } else if (starLevel == 2) {
            viewHolder.star1
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star2
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star3
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star4
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star5
                    .setImageResource(R.drawable.ic_eva_star_dark);
        } else if (starLevel == 1) {
            viewHolder.star1
                    .setImageResource(R.drawable.ic_eva_star_light);
            viewHolder.star2
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star3
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star4
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star5
                    .setImageResource(R.drawable.ic_eva_star_dark);
        } else {
            viewHolder.star1
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star2
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star3
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star4
                    .setImageResource(R.drawable.ic_eva_star_dark);
            viewHolder.star5
                    .setImageResource(R.drawable.ic_eva_star_dark);
        }
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so the list view never calls getView in that case.
        return talentPools == null ? 0 : talentPools.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when there is no list. With a list, an out-of-range index throws from
        // ArrayList.get.
        return talentPools == null ? null : talentPools.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever rows before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TalentPoolViewHolder viewHolder = null;
        // A null view means there is no row to recycle. The layout is inflated, and each child is
        // looked up once and kept in a holder stored as the view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.ap_talent_pool, null);
            viewHolder = new TalentPoolViewHolder(this);
            viewHolder.logo = (CircleImageView) view
                    .findViewById(R.id.ap_tp_logo_civ);
            viewHolder.name = (TextView) view
                    .findViewById(R.id.ap_tp_name_tv);
            viewHolder.interest = (TextView) view
                    .findViewById(R.id.ap_tp_interest_tv);
            viewHolder.star1 = (ImageView) view
                    .findViewById(R.id.ap_tp_star_1_iv);
            viewHolder.star2 = (ImageView) view
                    .findViewById(R.id.ap_tp_star_2_iv);
            viewHolder.star3 = (ImageView) view
                    .findViewById(R.id.ap_tp_star_3_iv);
            viewHolder.star4 = (ImageView) view
                    .findViewById(R.id.ap_tp_star_4_iv);
            viewHolder.star5 = (ImageView) view
                    .findViewById(R.id.ap_tp_star_5_iv);
            view.setTag(viewHolder);
        } else {
            // Every reused row was created by the branch above, so its tag is always a
            // TalentPoolViewHolder.
            viewHolder = (TalentPoolViewHolder) view.getTag();
        }
        // All fields are rewritten on each call because a recycled row may now show a different
        // entry. ic_default_head_portrait is passed to ImageUtils.loadImage together with the
        // avatar.
        TalentPool talentPool = talentPools.get(i);
        ImageUtils.loadImage(context, talentPool.getAvatar(), viewHolder.logo,
                R.drawable.ic_default_head_portrait);
        viewHolder.name.setText(talentPool.getName());
        viewHolder.interest.setText(talentPool.getMyinterest());
        setStars(talentPool.getStarLevel(), viewHolder);
        // A fresh listener is attached on every bind, so it captures the entry now shown and not
        // the one the recycled view held before.
        viewHolder.logo.setOnClickListener(new OpenProfileClickListener(this, talentPool));
        return view;
    }
}
