// Stand-in for the Easemob chat SDK (a sign-in/chat service, not rebuilt): it receives no
// messages, so nothing is ever unread.
package com.easemob.chat;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	public static EMChatManager getInstance() {
		return instance;
	}

	public int getUnreadMsgsCount() {
		return 0;
	}
}
