/*
 * Binds a list of Jobhunter records to list rows, each showing an avatar, name, personal signs and
 * an add button. Rows are inflated once and then recycled through a ViewHolder kept in the row's
 * tag. Each add button carries its record's phone as its tag and forwards clicks to the
 * ClickListener given at construction, so the callback can read v.getTag() to learn which person
 * was tapped.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.ui.widget.ClickListener;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.model.Jobhunter;
import com.melvetro.ent.tool.ImageUtils;

import java.util.List;

public class AddFriendsAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<Jobhunter> mDatas;
    private ClickListener mCallback;
    private LayoutInflater mInflater;

    public AddFriendsAdapter(Context context, List<Jobhunter> datas, ClickListener clickListener) {
        mContext = context;
        mDatas = datas;
        mCallback = clickListener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mDatas ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.ap_add_friends_list, null);

            ViewHolder holder = new ViewHolder();
            holder.mHeadPortraitIv = (CircleImageView) convertView.findViewById(R.id.ap_aflv_head_portrait_civ);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.ap_aflv_name_tv);
            holder.mTypeTv = (TextView) convertView.findViewById(R.id.ap_aflv_type_tv);
            holder.mAddIv = (ImageView) convertView.findViewById(R.id.ap_aflv_add_iv);
            convertView.setTag(holder);
        }
        
        // Reached for both new and recycled rows; a recycled row keeps its old holder, so every
        // field below is reset for the current position.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Jobhunter jobhunter = mDatas.get(position);
        ImageUtils.loadImage(mContext, jobhunter.getAvatarUrl(), holder.mHeadPortraitIv, R.drawable.ic_default_main_loading_square_pic);
        holder.mNameTv.setText(jobhunter.getName());
        holder.mTypeTv.setText(jobhunter.getPersonalSigns());
        // The phone tag is overwritten on each bind so a recycled button reports the current row's
        // person, not the one it showed before.
        holder.mAddIv.setTag(jobhunter.getPhone());
        holder.mAddIv.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so one must be passed to the constructor.
        mCallback.click(v);
    }

    class ViewHolder {
        CircleImageView mHeadPortraitIv;
        TextView mNameTv;
        TextView mTypeTv;
        ImageView mAddIv;
    }
}
