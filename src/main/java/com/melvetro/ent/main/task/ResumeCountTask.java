/*
 * Requests per-area resume totals for the given filters and passes the parsed result to a Handler.
 * requestData posts a searchResumeAddressSum request built from eight positional params, with no
 * paging fields, and parses the reply with RadarListParser. onPostExecute sends that map, or null,
 * through sendResult. The Message's what field carries the status code, and obj carries the
 * parser's own map with a resultDec entry added.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.RadarListParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取信息列表（雷达）
 */
public class ResumeCountTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public ResumeCountTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * params order is token, copenid, sex, height1, height2, video, health, type; here health
	 * comes before type. Missing entries, failures or no network all give null.
	 */
	protected HashMap<String, Object> requestData(String... params) {
		HashMap<String, Object> map = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("searchResumeAddressSum");
				request.put("token", params[0]);

				JSONObject message = new JSONObject();
				message.put("copenid", params[1]);
				message.put("sex", params[2]);
				message.put("height1", params[3]);
				message.put("height2", params[4]);
				message.put("video", params[5]);
				message.put("health", params[6]);
				message.put("type", params[7]);
				request.put("message", message);

				// token 不写入日志
				LogUtils.i("wk", "根据区域获取简历数量请求Json = " + message.toString());
				String json = HttpClient.post(context, request.toString());
				LogUtils.i("wk", "根据区域获取简历数量返回Json = " + json);
				map = new RadarListParser(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("wk", "服务器状态码返回 = " + (map == null ? "响应为: null" : map.get("stats")));
		}
		return map;
	}

	protected void sendResult(HashMap<String, Object> data) {
		HashMap<String, Object> resultMap;

		int stats;
		if (null == data) {
			// A null result means no network or a caught exception and is sent as status 1 with
			// the no-network string.
			resultMap = new HashMap<String, Object>();
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// resultMap is the same object as data, so every parsed entry passes through, and
			// message stays alongside the new resultDec key.
			resultMap = data;
			// Throws NullPointerException on the main thread if stats is absent.
			stats = (Integer) data.get("stats");
			resultMap.put("resultDec", data.get("message"));
			// Since resultMap is data, these puts store each value back under its own key, leaving
			// those entries as the parser set them.
			if (stats == 0) {
				resultMap.put("radarInfoList", data.get("radarInfoList"));
				resultMap.put("count", data.get("count"));
				resultMap.put("sum", data.get("sum"));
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
