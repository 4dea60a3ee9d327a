/*
 * Submits a star rating in the background and posts the outcome to a Handler. doInBackground
 * expects at least five strings, in the order token, company id, part-time id, user open id and
 * stars. submitComment builds the commentUser request, sends it and parses the reply with
 * BaseResponse. sendResult then runs on the UI thread and turns the map into a Message whose what
 * is the status and whose obj holds only resultDec.
 */
package com.melvetro.ent.evalucation.task;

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

public class CommentTask extends AsyncTask<Object, Object, Object> {

	private Context context;
	private Handler handler;

	public CommentTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params must be a String[] at runtime, or this cast throws ClassCastException outside the
		// try block in submitComment.
		return submitComment((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((HashMap<String, Object>) result);
	}

	protected HashMap<String, Object> submitComment(String... params) {
		HashMap<String, Object> map = null;
		try {
			// Without a network nothing is sent and map stays null, which sendResult reports with
			// the network-not-active text.
			if (Tools.isNetworkConnected(context)) {
				JsonRequest api = JsonRequest.create("commentUser");
				api.put("token", params[0]);

				JSONObject message = new JSONObject();
				message.put("companyid", params[1]);
				message.put("parttimeid", params[2]);
				message.put("uopenid", params[3]);
				message.put("stars", params[4]);
				
				api.put("message", message);

				// the token is left out of the log
				LogUtils.i("wk", "评星请求Json = " + message.toString());

				String json = HttpClient.send(context, api.toString());

				LogUtils.i("wk", "评星返回Json = " + json);

				BaseResponse parser = new BaseResponse(json);
				map = parser.toMap();
			}
		} catch (Exception e) {
			// map is assigned only as the last step, so any failure, such as fewer than five
			// params or an unparseable reply, leaves it null and the caller sees the same path as
			// having no network.
			e.printStackTrace();
			String es = e.getMessage();
			if (e.getMessage() == null) {
				es = "请求异常";
			}
			LogUtils.e("wk", es, null);
		} finally {
			// Runs in every case, logging either the status or a null marker.
			LogUtils.e("wk",
			        "服务器返回状态码 = " + (map != null ? map.get("stats") : "响应为:null"));
		}
		return map;
	}

	protected void sendResult(HashMap<String, Object> map) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		int stats = 1;
		if (map == null) {
			stats = 1;
			data.put("resultDec",
			        context.getString(R.string.toast_net_is_not_active));
		} else {
			// Casts the stats value to Integer and unboxes it, so a null value there throws
			// NullPointerException on the UI thread.
			stats = (Integer) map.get("stats");
			data.put("resultDec", map.get("message"));
		}

		// The handler branches on what, where 1 is used when there is no response, and obj carries
		// the resultDec text.
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = data;
		handler.sendMessage(msg);
	}
}
