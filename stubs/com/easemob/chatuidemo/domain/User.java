// Stand-in for the Easemob chat UI's contact (a sign-in/chat service, not rebuilt): a plain bean.
package com.easemob.chatuidemo.domain;

public class User {

	private String username;
	private String nick;
	private String avatar;
	private String type;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
