/*
 * Lists the chat contacts held by GlobalApp by name and opens ChatActivity for the tapped one,
 * passing its username and nickname as the userId and userNick extras. The list is rebuilt from
 * scratch on every resume and whenever the fragment is shown again. users keeps the same order as
 * the adapter rows, which lets the click handler map a position back to its User.
 */
package com.melvetro.ent.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.melvetro.ent.GlobalApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页: 列出聊天联系人, 点击联系人进入聊天; 没有联系人时显示提示文字
 */
public class HomeTabPage extends Fragment {

	private ListView listView;
	private final List<User> users = new ArrayList<User>();

	public HomeTabPage() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		listView = new ListView(getActivity());
		TextView emptyText = new TextView(getActivity());
		emptyText.setText("暂无聊天联系人");
		emptyText.setGravity(Gravity.CENTER);
		root.addView(listView);
		root.addView(emptyText);
		// The list and the hint are stacked in the FrameLayout. setEmptyView shows the hint only
		// while the adapter has no rows.
		listView.setEmptyView(emptyText);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				User user = users.get(position);
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("userId", user.getUsername());
				intent.putExtra("userNick", user.getNick());
				startActivity(intent);
			}
		});
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		listContacts();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			listContacts();
		}
	}

	/** 每次显示时列出当前的联系人 */
	private void listContacts() {
		// Clearing first keeps users in step with the new adapter, so a contact removed from
		// GlobalApp also disappears here.
		users.clear();
		users.addAll(GlobalApp.getInstance().getContactList().values());
		List<String> names = new ArrayList<String>();
		for (User user : users) {
			// A contact whose nickname is null or empty is listed by its username.
			names.add(TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick());
		}
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}
}
