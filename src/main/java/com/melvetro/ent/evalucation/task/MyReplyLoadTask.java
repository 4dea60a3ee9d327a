/*
 * Loads one range of reply evaluations for a company id in the background and posts them to a
 * Handler. doInBackground expects the strings token, company id, start number and end number.
 * loadReplies sends the getParttimeComment request and parses the reply with MyReplyParser.
 * sendResult runs on the UI thread and sends a Message whose what is the status and whose obj
 * always holds resultDec, plus myReplyEvaList and count when the status is 0.
 */
package com.melvetro.ent.evalucation.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.evalucation.parser.MyReplyParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class MyReplyLoadTask extends AsyncTask<Object, Object, Object> {

	private Context context;
	private Handler handler;

	public MyReplyLoadTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
    }

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
    }

	@Override
	protected Object doInBackground(Object... params) {
	    return loadReplies((String[]) params);
    }

	@Override
	protected void onPostExecute(Object result) {
		sendResult((HashMap<String, Object>) result);
    }

	/**
	 * Returns null when offline or on any exception, and otherwise the parser's map of stats,
	 * message, count and, when present, myReplyEvaList.
	 */
	protected HashMap<String, Object> loadReplies(String... params) {
		HashMap<String, Object> map = null;
	    try {
	    	if(Tools.isNetworkConnected(context)) {
	    		JsonRequest api = JsonRequest.create("getParttimeComment");
	    		api.put("token", params[0]);
	    		
	    		JSONObject message = new JSONObject();
	    		message.put("companyid", params[1]);
	    		// startNum and endNum are passed through as the caller's strings without any
	    		// check.
	    		message.put("startNum", params[2]);
	    		message.put("endNum", params[3]);
	    		
	    		api.put("message", message);
	    		
	    		// the token is left out of the log
	    		LogUtils.i("wk", "获取回复评价请求Json = " + message.toString());
	    		
	    		String json = HttpClient.send(context, api.toString());
	    		
	    		LogUtils.i("wk", "获取回复评价返回Json = " + json);
	    		
	    		MyReplyParser parser = new MyReplyParser(json);
	    		map = parser.toMap();
	    	}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	String es = e.getMessage();
	    	if(e.getMessage() == null) {
	    		es = "请求异常";
	    	}
	    	LogUtils.e("wk", es, null);
	    } finally {
    		LogUtils.e("wk", "服务器返回状态码 = " + (map!=null?map.get("stats"):"响应为:null"));
	    }
	    return map;
	}

	protected void sendResult(HashMap<String, Object> map) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		int stats = 1;
		// A null map covers both no network and any failure, and is reported as status 1 with the
		// network-not-active text.
		if(map == null) {
			stats = 1;
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) map.get("stats");
			data.put("resultDec", map.get("message"));
			// Only status 0 copies the list and count. When the server sends count "0" or an empty
			// list, the parser puts no list, so myReplyEvaList arrives as null and the handler
			// must allow for that.
			if(stats == 0) {
				data.put("myReplyEvaList", map.get("myReplyEvaList"));
				data.put("count", map.get("count"));
			}
		}
		
		// obtainMessage takes a pooled Message already bound to this handler, and sendMessage
		// queues it for handleMessage.
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = data;
		handler.sendMessage(msg);
	}
}
