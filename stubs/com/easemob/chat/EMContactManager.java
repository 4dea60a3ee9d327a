// Stand-in for the Easemob chat SDK (a sign-in/chat service, not rebuilt): friend requests are
// recorded in memory, nothing is sent.
package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	private final Map<String, String> requests = new LinkedHashMap<String, String>();

	public static EMContactManager getInstance() {
		return instance;
	}

	/** 发送好友请求 */
	public synchronized void addContact(String username, String reason) throws Exception {
		requests.put(username, reason);
	}

	/** the requests sent so far: user name to reason */
	public synchronized Map<String, String> getContactRequests() {
		return new LinkedHashMap<String, String>(requests);
	}
}
