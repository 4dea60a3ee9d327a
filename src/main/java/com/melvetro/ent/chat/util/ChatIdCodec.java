/*
 * Maps a phone number to a chat account id by trimming leading and trailing whitespace.
 */
package com.melvetro.ent.chat.util;

/**
 * 手机号与聊天账号的对应: 聊天账号就是手机号本身
 */
public class ChatIdCodec {

	/** 手机号 → 聊天账号 */
	public static String encode(String phone) {
		return phone.trim();
	}

	public static String toChatId(String phone) {
		return encode(phone);
	}
}
