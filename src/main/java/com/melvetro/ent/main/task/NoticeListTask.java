/*
 * Fetches a page of announcements from the server on a background thread and reports the outcome
 * to a Handler. doInBackground calls requestData, which builds a getAnnouncements request from
 * positional params, posts it and parses the reply with NoticeListParser. onPostExecute then
 * passes that map, or null, to sendResult on the main thread. The Message's what carries the
 * status code, and obj carries a new map holding the description and, on success, the list and
 * count.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.NoticeListParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取公告列表
 * 
 */
public class NoticeListTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	
	public NoticeListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * params must hold at least four strings in this order: token, startNum, endNum, type. Fewer
	 * throws ArrayIndexOutOfBoundsException, which the catch turns into a null result, just as no
	 * network or any other failure does.
	 */
	protected HashMap<String, Object> requestData(String... params) {
		HashMap<String, Object> map = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getAnnouncements");
				request.put("token", params[0]);
				
				JSONObject message = new JSONObject();
				message.put("startNum", params[1]);
				message.put("endNum", params[2]);
				message.put("type", params[3]);
				request.put("message", message);
				
				// token 不写入日志
				LogUtils.v("YXD9", "获取公告请求Json = " + message.toString());
				
				String json = null;
				// When type is "2" the post uses the overload with two explicit 3000 arguments;
				// every other type uses the two-argument overload.
				if("2".equals(params[3])){
					LogUtils.v("YXD9", "获取广告");
					json = HttpClient.post(context, request.toString(), 3000,3000);
				}else{
					LogUtils.v("YXD9", "获取公告");
					json = HttpClient.post(context, request.toString());
				}
				LogUtils.v("YXD9", "获取公告返回Json = " + json);
				map = new NoticeListParser(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on every path, so the log shows either the parsed stats value or that the
			// result was null.
			LogUtils.e("YXD", "服务器返回状态码 = " + (map == null ? "响应为:null" : map.get("stats")));
		}
		return map;
	}
	
	protected void sendResult(HashMap<String, Object> data) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		
		int stats;
		// A null result from either no network or an exception becomes status 1 with the
		// no-network string, so the handler cannot tell which occurred.
		if (null == data) {
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Unboxing throws NullPointerException if the parsed map lacks stats, and this runs on
			// the main thread outside any catch.
			stats = (Integer) data.get("stats");
			resultMap.put("resultDec", data.get("message"));
			// Only status 0 copies the list and count; any other status sends just the
			// description.
			if (stats == 0) {
				resultMap.put("noticeList", data.get("noticeList"));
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
