/*
 * Searches for people matching radar filter criteria and delivers a page of results to a Handler.
 * doInBackground runs requestData, which packs eleven positional params into a searchresume
 * request, posts it and parses the reply with PersonListParser. onPostExecute hands the map, or
 * null, to sendResult on the main thread. There a new map is built with the description and, for
 * status 0, the person list and count, and it is sent with the status as the Message's what.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.PersonListParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取雷达人员列表
 */
public class RadarPersonListTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	/** 接收上下文和请求后的回调
	 * */
	public RadarPersonListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * params must be eleven strings in this order: token, copenid, startNum, endNum, sex, height1,
	 * height2, video, type, health, city. A shorter array throws inside the try and yields null.
	 */
	protected HashMap<String, Object> requestData(String... params) {
		HashMap<String, Object> map = null;
		try {
			// Without a network no request is sent and the method returns null.
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("searchresume");
				request.put("token", params[0]);

				JSONObject message = new JSONObject();
				message.put("copenid", params[1]);
				message.put("startNum", params[2]);
				message.put("endNum", params[3]);
				message.put("sex", params[4]);
				message.put("height1", params[5]);
				message.put("height2", params[6]);
				message.put("video", params[7]);
				message.put("type", params[8]);
				message.put("health", params[9]);
				message.put("city", params[10]);
				request.put("message", message);
				//除token外的参数都被封装到message中

				// token 不写入日志
				LogUtils.i("wk", "获取雷达人员列表请求 Json = " + message.toString());
				//借用HttpClient 将带有参数的request发送出去
				String json = HttpClient.post(context, request.toString());
				LogUtils.i("wk", "获取雷达人员列表返回 Json = " + json);
				//返回的是json格式的字符串 然后将其转为HashMap
				map = new PersonListParser(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on every path, logging either the parsed stats or the null result.
			LogUtils.e("wk", "服务器返回状态码 = " + (map == null ? "响应为:null" : map.get("stats")));
		}
		return map;
	}

	protected void sendResult(HashMap<String, Object> data) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();

		int stats;
		// No network and a caught exception both arrive here as null and become status 1 with the
		// no-network string.
		if (null == data) {
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Unboxing throws NullPointerException on the main thread if the parser left out
			// stats.
			stats = (Integer) data.get("stats");
			resultMap.put("resultDec", data.get("message"));
			// Only a zero status forwards mRadarPersonList and count; other statuses carry just
			// resultDec.
			if (stats == 0) {
				resultMap.put("mRadarPersonList", data.get("mRadarPersonList"));
				resultMap.put("count", data.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = resultMap;
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return requestData(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> data) {
		sendResult(data);
	}

}
