/*
 * Feeds a list view with rows of people to recruit, each with an avatar, a name and a push button.
 * getView reuses rows through a RecruitViewHolder kept as the view's tag and rebinds them per
 * position. An avatar tap opens the person's center via ProfileClickListener, and a push tap posts
 * to the handler via PushClickListener; both read the package-visible context and handler fields.
 * Status 0 shows the button as active, and status 1 shows it as pushed and disabled.
 */
package com.melvetro.ent.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

/**
 * 招人/推送
 */

public class RecruitListAdapter extends BaseAdapter {
    Context context;
    private ArrayList<PersonEntity> people;
    /**
     * May be null, in which case PushClickListener drops push taps.
     */
    Handler handler;

    public RecruitListAdapter(Context context, ArrayList<PersonEntity> people, Handler handler) {
        this.context = context;
        this.people = people;
        this.handler = handler;
    }

    public PersonEntity getPerson(int position) {
        return people.get(position);
    }

    @Override
    public int getCount() {
        return people.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecruitViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_radar_pub_recruit_list, null);
            holder = new RecruitViewHolder(this);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.ap_radar_pr_pritrait);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.ap_radar_pr_name_tv);
            holder.pushButton = (Button) convertView
                    .findViewById(R.id.ap_radar_pr_push_bt);

            convertView.setTag(holder);
        } else {
            holder = (RecruitViewHolder) convertView.getTag();
        }

        PersonEntity person = people.get(position);
        ImageUtils.loadHeadPortraitImage(context, person.getAvatar(),
                holder.avatarView);
        holder.nameText.setText(person.getName());

        PersonEntity data = people.get(position);
        holder.avatarView.setOnClickListener(new ProfileClickListener(this, data));

        PersonEntity dataPush = people.get(position);
        // Each bind passes the current position, so the message names the row that the recycled
        // button now shows.
        holder.pushButton.setOnClickListener(new PushClickListener(this, dataPush, position));

        // setOnClickListener makes a view clickable, so the clickable flag is set after it for
        // status 1 to keep the button disabled; other statuses leave the recycled button as it
        // was.
        if (person.getStatus() == 0) {
            holder.pushButton.setText("推送");
            holder.pushButton.setBackgroundResource(R.color.bg_common_head);
            holder.pushButton.setClickable(true);
        } else if (person.getStatus() == 1) {
            holder.pushButton.setText("已推送");
            holder.pushButton.setBackgroundResource(R.color.gray_C0C0C0);
            holder.pushButton.setClickable(false);
        }

        return convertView;
    }


}
