/*
 * Feeds a list view with rows of people, each showing an avatar, a selected marker, a name and a
 * star rating. getView inflates a row once, caches its views in a RadarViewHolder kept as the
 * view's tag, and rebinds the row to the person at that position on every call. The list is kept
 * by reference, so edits to it are read on the next getView call. An avatar tap opens that
 * person's center through PersonalCenterClickListener.
 */
package com.melvetro.ent.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

public class RadarListAdapter extends BaseAdapter {
    /**
     * Package-visible so PersonalCenterClickListener can start activities with it.
     */
    Context context;
    private ArrayList<PersonEntity> persons;

    public RadarListAdapter(Context context, ArrayList<PersonEntity> persons) {
        this.context = context;
        this.persons = persons;
    }


    /**
     * 设置星级评分
     *
     * @param index 第几个被选中
     */
    private void setStarRating(int index, ImageView[] stars) {
        // Lights stars 0 to index and darkens the rest: stars text 3 gives index 2, which lights
        // three of five, and index -1 lights none.
        for (int i = 0; i <= index; i++) {
            stars[i].setImageResource(R.drawable.ic_eva_star_light);
        }
        for (int i = index + 1; i < stars.length; i++) {
            stars[i].setImageResource(R.drawable.ic_eva_star_dark);
        }
    }

    public PersonEntity getPerson(int position) {
        return persons.get(position);
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return getPerson(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadarViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once here.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_radar_list, null);
            holder = new RadarViewHolder(this);
            holder.selectedText = (TextView) convertView
                    .findViewById(R.id.ap_radar_selected_tv);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.ap_radar_selected_pritrait);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.ap_gh_name_tv);
            holder.star1 = (ImageView) convertView.findViewById(R.id.ap_radar_stars_iv1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.ap_radar_stars_iv2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.ap_radar_stars_iv3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.ap_radar_stars_iv4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.ap_radar_stars_iv5);
            // Keeps star order one to five so setStarRating can index it by the rating minus one.
            holder.stars = new ImageView[]{holder.star1, holder.star2, holder.star3, holder.star4, holder.star5};

            convertView.setTag(holder);
        } else {
            holder = (RadarViewHolder) convertView.getTag();
        }

        PersonEntity person = persons.get(position);
        ImageUtils.loadHeadPortraitImage(context, person.getAvatar(),
                holder.avatarView);

        // Only statuses 0 and 1 change the selected marker; any other value leaves whatever state
        // the recycled view last had.
        if (person.getStatus() == 0) {
            holder.selectedText.setSelected(false);
        } else if (person.getStatus() == 1) {
            holder.selectedText.setSelected(true);
        }

        holder.nameText.setText(person.getName());
        String starText = person.getStars();
        // An empty stars text counts as zero, which gives index -1 and all stars dark.
        if (starText.isEmpty())
            starText = "0";
        int index = Integer.parseInt(starText) - 1;

        setStarRating(index, holder.stars);
        PersonEntity data = persons.get(position);
        // A fresh listener is set on every bind, so a recycled avatar opens the person now shown
        // rather than the one it first held.
        holder.avatarView.setOnClickListener(new PersonalCenterClickListener(this, data));
        return convertView;
    }


}
