/*
 * Binds search results to selectable rows that show an avatar, name, interest text and a five-star
 * rating. getView recycles rows through a TalentSearchViewHolder kept in the view tag and sets the
 * select icon from each entry's selectedState. It attaches two listeners per bind.
 * SelectToggleClickListener updates the entry's state and the shared selectedTalents list.
 * AvatarClickListener posts the row position to the handler. The talent list, the selected list
 * and the handler all come from the caller, so selections made here are immediately visible to the
 * owning screen.
 */
package com.melvetro.ent.main.ui;

import android.content.Context;
import android.os.Handler;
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
import java.util.LinkedList;

public class TalentSearchAdapter extends BaseAdapter {

    // 依赖数据
    private ArrayList<TalentPool> talents;
    /**
     * Package-visible so both row listeners can post to it. It receives what 111 with a row
     * position in arg1, and empty message 0 when a talent is deselected.
     */
    Handler handler;
    // 已选择数据
    LinkedList<TalentPool> selectedTalents;
    private Context context;

    private LayoutInflater inflater;

    /**
     * The no-argument form leaves every field null. getCount then reports 0, so the list never
     * asks this adapter for a row.
     */
    public TalentSearchAdapter() {
    }

    public TalentSearchAdapter(Context context, ArrayList<TalentPool> talents,
                               LinkedList<TalentPool> selectedTalents, Handler handler) {
        this.context = context;
        this.talents = talents;
        this.selectedTalents = selectedTalents;
        this.handler = handler;
        // The inflater is built once from the context and reused for every newly created row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置评分星星
     *
     * @param starLevel
     * @param viewHolder
     */
    private void setStars(int starLevel, TalentSearchViewHolder viewHolder) {
        // Lights stars 1 through starLevel and darkens the rest. A level of 5 or more lights all
        // five, and 0 or below darkens all five. Example: starLevel 2 lights star1 and star2 and
        // darkens star3 to star5. Each branch sets all five images so a recycled row never keeps
        // stars from its previous entry.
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
        // A null list reports 0 rows, so getView is never reached without data.
        return talents == null ? 0 : talents.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when there is no list. With a list, an out-of-range index throws from
        // ArrayList.get.
        return talents == null ? null : talents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows before an entry are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TalentSearchViewHolder viewHolder = null;
        // A null view means there is no row to recycle. The layout is inflated, and each child is
        // looked up once and kept in a holder stored as the view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.ap_talent_search, null);
            viewHolder = new TalentSearchViewHolder(this);
            viewHolder.selectIcon = (ImageView) view
                    .findViewById(R.id.ap_ts_select_iv);
            viewHolder.logo = (CircleImageView) view
                    .findViewById(R.id.ap_ts_logo_civ);
            viewHolder.name = (TextView) view
                    .findViewById(R.id.ap_ts_name_tv);
            viewHolder.interest = (TextView) view
                    .findViewById(R.id.ap_ts_interest_tv);
            viewHolder.star1 = (ImageView) view
                    .findViewById(R.id.ap_ts_star_1_iv);
            viewHolder.star2 = (ImageView) view
                    .findViewById(R.id.ap_ts_star_2_iv);
            viewHolder.star3 = (ImageView) view
                    .findViewById(R.id.ap_ts_star_3_iv);
            viewHolder.star4 = (ImageView) view
                    .findViewById(R.id.ap_ts_star_4_iv);
            viewHolder.star5 = (ImageView) view
                    .findViewById(R.id.ap_ts_star_5_iv);
            view.setTag(viewHolder);
        } else {
            // Every reused row was created by the branch above, so its tag is always a
            // TalentSearchViewHolder.
            viewHolder = (TalentSearchViewHolder) view.getTag();
        }
        // All fields are rewritten on each call because a recycled row may now show a different
        // entry. ic_default_head_portrait is passed to ImageUtils.loadImage along with the avatar.
        TalentPool talentPool = talents.get(i);
        ImageUtils.loadImage(context, talentPool.getAvatar(), viewHolder.logo,
                R.drawable.ic_default_head_portrait);
        viewHolder.name.setText(talentPool.getName());
        viewHolder.interest.setText(talentPool.getMyinterest());
        setStars(talentPool.getStarLevel(), viewHolder);
        // Only states 0 and 1 set the icon. Any other value leaves the selected flag the recycled
        // view last had.
        if (talentPool.getSelectedState() == 0) {
            viewHolder.selectIcon.setSelected(false);
        } else if (talentPool.getSelectedState() == 1) {
            viewHolder.selectIcon.setSelected(true);
        }
        // New listeners are attached on every bind, so they capture this entry and position i
        // rather than those of the row the recycled view showed before.
        viewHolder.selectIcon.setOnClickListener(new SelectToggleClickListener(this, talentPool));
        viewHolder.logo.setOnClickListener(new AvatarClickListener(this, i));
        return view;
    }

}
