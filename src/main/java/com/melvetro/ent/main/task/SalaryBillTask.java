/*
 * Fetches a page of a company's salary bills in the background and posts the result to a Handler.
 * requestData sends a getCompanySalary request built from four positional params and parses the
 * reply with PartTimeJobListParser. onPostExecute passes the map, or null, to sendResult on the
 * main thread. That method builds a new map with the description and, for status 0, billList and
 * count, then sends it with the status as the Message's what.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.PartTimeJobListParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 工资单列表
 * 
 */
public class SalaryBillTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public SalaryBillTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * params order is token, companyid, startNum, endNum. No network, a short array or any thrown
	 * exception leaves the result null.
	 */
	protected HashMap<String, Object> requestData(String... params) {
		HashMap<String, Object> map = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getCompanySalary");
				request.put("token", params[0]);

				JSONObject message = new JSONObject();
				message.put("companyid", params[1]);
				message.put("startNum", params[2]);
				message.put("endNum", params[3]);
				request.put("message", message);

				// token 不写入日志
				LogUtils.v("WLL", "获取工资单请求Json = " + message.toString());
				String json = HttpClient.post(context, request.toString());
				LogUtils.v("WLL", "获取工资单返回Json =" + json);
				map = new PartTimeJobListParser(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on every path, logging the parsed stats or the null result.
			LogUtils.e("WLL", "服务器状态码返回 =" + (map == null ? "响应为:null" : map.get("stats")));
		}
		return map;
	}

	protected void sendResult(HashMap<String, Object> data) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();

		int stats;
		// Null is reported as status 1 with the no-network string, whether the cause was the
		// network check or an exception.
		if (null == data) {
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Unboxing fails with NullPointerException on the main thread if the parsed map has no
			// stats.
			stats = (Integer) data.get("stats");
			resultMap.put("resultDec", data.get("message"));
			// Other statuses forward only resultDec, so the handler must read billList and count
			// only when what is 0.
			if (stats == 0) {
				resultMap.put("billList", data.get("billList"));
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
