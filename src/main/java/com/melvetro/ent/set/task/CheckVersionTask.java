/*
 * Asks the server for version information off the UI thread and hands the outcome to a Handler.
 * doInBackground returns null when offline or on any error. Otherwise it returns the parsed map,
 * plus four version fields when stats is 0. deliverResult runs from onPostExecute on the UI thread
 * and posts a Message whose what is the stats code, or 1 when there was no response.
 */
package com.melvetro.ent.set.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 检查版本: 取最新版本号、强制更新版本号、安装包地址和更新说明
 */
public class CheckVersionTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public CheckVersionTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> hashMap = null;
		try {
			// When offline, hashMap stays null, which deliverResult reports like a network
			// failure.
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jsonRequest = JsonRequest.create("checkVersion");
				jsonRequest.put("token", params[0]);
				jsonRequest.put("message", new JSONObject());
				LogUtils.v("YXD3", "检查版本请求Json = " + jsonRequest.toString());
				String responseJson = HttpClient.post(context, jsonRequest.toString());
				LogUtils.v("YXD3", "检查版本返回Json = " + responseJson);
				hashMap = new BaseResponse(responseJson).toMap();
				// A missing stats unboxes to a NullPointerException, and a non-Integer value
				// throws ClassCastException; both fall into the catch and yield null.
				if ((Integer) hashMap.get("stats") == 0) {
					JSONObject json = new JSONObject(responseJson);
					// getInt and getString throw when a field is absent, so an incomplete success
					// response becomes null as a whole.
					hashMap.put("forceVersion", json.getInt("forceVersion"));
					hashMap.put("newestVersion", json.getInt("newestVersion"));
					hashMap.put("apkUrl", json.getString("apkUrl"));
					hashMap.put("updateContent", json.getString("updateContent"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			hashMap = null;
			LogUtils.e("YXD3", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Logs the status on every path, including the offline case where the result is null.
			LogUtils.e("YXD3", "服务器返回状态码 = " + (hashMap == null ? "响应为:null" : hashMap.get("stats")));
		}
		return hashMap;
	}

	/**
	 * 传递结果
	 */
	protected void deliverResult(HashMap<String, Object> hashMap) {
		Message msg = handler.obtainMessage();
		if (hashMap == null) {
			msg.what = 1;
			hashMap = new HashMap<String, Object>();
			// Example: offline, the handler gets what 1 and resultDec set to the
			// network-unavailable text.
			hashMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			msg.what = (Integer) hashMap.get("stats");
			// Renames the server message to resultDec in place, so the version fields added in
			// doInBackground travel along in msg.obj.
			hashMap.put("resultDec", hashMap.remove("message"));
		}
		msg.obj = hashMap;
		handler.sendMessage(msg);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}
}
