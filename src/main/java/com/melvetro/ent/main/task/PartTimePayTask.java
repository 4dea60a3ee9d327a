/*
 * Loads a part-timer's pay records in the background and reports them to a Handler. requestData
 * posts a getPay request built from five positional params and parses the reply with
 * SalaryBillListParser. onPostExecute forwards the map, or null, to sendResult. sendResult sets
 * the Message's what to the status and passes the parsed map itself as obj, so every key the
 * parser produced reaches the handler.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.SalaryBillListParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 兼职者工资表
 * 
 */
public class PartTimePayTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	
	public PartTimePayTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	protected void onPreExecute(){
		super.onPreExecute();
	}
	
	/**
	 * params order is token, parttimeid, type, startNum, endNum. All five are required, or the
	 * catch yields a null result; no network also yields null.
	 */
	protected HashMap<String, Object> requestData(String... params) {
		HashMap<String, Object> map = null;
		try{
			if(Tools.isNetworkConnected(context)){
				JsonRequest request = JsonRequest.create("getPay");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();
				message.put("parttimeid", params[1]);
				message.put("type", params[2]);
				message.put("startNum", params[3]);
				message.put("endNum", params[4]);
				request.put("message", message);
				
				// token 不写入日志
				LogUtils.v("WLL", "获取兼职者工资表请求Json = " + message.toString());
				String json = HttpClient.post(context, request.toString());
				LogUtils.v("WLL", "获取兼职者工资表返回Json = " + json);
				map = new SalaryBillListParser(json).toMap();
			}
		}catch(Exception e){
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			LogUtils.e("WLL", "服务器状态码返回 = " + (map == null ? "响应为:null" : map.get("stats")));
		}
		return map;
	}
	
	protected void sendResult(HashMap<String, Object> data) {
		HashMap<String, Object> resultMap;
		int stats;
		if (data == null) {
			// Null means no network or a caught exception, and is reported as status 1 with the
			// no-network string.
			stats = 1;
			resultMap = new HashMap<String, Object>();
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// The parser's map is reused, not copied, so all of its entries go to the handler,
			// whatever the status.
			resultMap = data;
			// Throws NullPointerException on the main thread if the parsed map has no stats entry.
			stats = (Integer) data.get("stats");
			// remove returns the description and deletes the message key in one step, so the
			// handler sees it only under resultDec; if message was absent, resultDec is null.
			resultMap.put("resultDec", data.remove("message"));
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
