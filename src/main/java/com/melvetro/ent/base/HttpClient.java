/*
 * Sends a JSON string as a UTF-8 POST body to the URL that context.getString yields for
 * server_url, and returns the whole response body decoded as UTF-8. Every public method ends up in
 * the four-argument post. The shorter forms pass 15000 ms for both the connect timeout and the
 * read timeout.
 */
package com.melvetro.ent.base;

import android.content.Context;

import com.melvetro.ent.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 与服务器通信: 把请求Json以POST方式发到 server_url, 返回服务器应答的文本
 */
public class HttpClient {

	/** 默认连接、读取超时(毫秒) */
	private static final int DEFAULT_TIMEOUT = 15000;

	public static String post(Context context, String json) throws IOException {
		return post(context, json, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
	}

	/**
	 * The body is written and closed before getInputStream, which waits for the reply. Reading
	 * copies 4096-byte chunks until read returns -1, so an empty body yields an empty string. The
	 * finally block disconnects whether reading succeeds or throws.
	 */
	public static String post(Context context, String json, int connectTimeout, int readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.server_url)).openConnection();
		try {
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// 非2xx应答时 getInputStream 抛出 IOException, 调用方按无网络处理
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			int len;
			while ((len = in.read(bytes)) != -1) {
				buffer.write(bytes, 0, len);
			}
			in.close();
			return new String(buffer.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	public static String postWithTimeouts(Context context, String json, int connectTimeout, int readTimeout) throws IOException {
		return post(context, json, connectTimeout, readTimeout);
	}

	public static String request(Context context, String json) throws IOException {
		return post(context, json);
	}

	public static String send(Context context, String json) throws IOException {
		return post(context, json);
	}
}
