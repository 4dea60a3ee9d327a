// Stand-in for the Easemob chat UI helper (a sign-in/chat service, not rebuilt): keeps the chat
// account, the sign-in state and the contact list in memory; no network.
package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

public class DemoHXSDKHelper {

	private static DemoHXSDKHelper instance;

	private Context appContext;
	private String hxId;
	private String password;
	private boolean logined;
	private Map<String, User> contactList = new HashMap<String, User>();

	public DemoHXSDKHelper() {
		instance = this;
	}

	public static synchronized DemoHXSDKHelper getInstance() {
		if (instance == null) {
			instance = new DemoHXSDKHelper();
		}
		return instance;
	}

	public void onInit(Context context) {
		appContext = context;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public String getHXId() {
		return hxId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public Map<String, User> getContactList() {
		return contactList;
	}

	/** 登录聊天服务: always succeeds */
	public void login(String user, String pwd, EMCallBack callback) {
		hxId = user;
		password = pwd;
		logined = true;
		callback.onSuccess();
	}

	/** 退出聊天服务: forgets the sign-in and the contacts */
	public void logout(EMCallBack callback) {
		logined = false;
		contactList.clear();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public boolean isLogined() {
		return logined;
	}
}
