// Stand-in for the Easemob chat UI's contact store (a sign-in/chat service, not rebuilt): saves into
// the helper's in-memory contact list.
package com.easemob.chatuidemo.db;

import android.content.Context;

import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

public class UserDao {

	public UserDao(Context context) {
	}

	public void saveContact(User user) {
		DemoHXSDKHelper.getInstance().getContactList().put(user.getUsername(), user);
	}
}
