/*
 * Loads a company's past job postings for reuse as templates on a background thread and reports
 * them to a Handler. doInBackground sends "gethistoryParttime" with a token, company id and paging
 * bounds, then parses the reply with HistoryTemplateResponse. onPostExecute passes the map to
 * deliverResult on the UI thread, which posts one Message whose what is the server status, or 1
 * when no map was produced.
 */
package com.melvetro.ent.recruit.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.recruit.response.HistoryTemplateResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class HistoryTemplateTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	public HistoryTemplateTask(Context context,Handler hand){
		this.context = context;
		this.handler = hand;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> map = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest json = JsonRequest.create("gethistoryParttime");
				// params order is token, companyid, startNum, endNum. A missing index throws, is
				// caught, and ends as a null map.
				json.put("token", params[0]);
				JSONObject messob = new JSONObject();
				messob.put("companyid", params[1]);
				// The paging bounds are sent as the strings given and are not checked here, so a
				// start of "10" with an end of "0" goes to the server unchanged.
				messob.put("startNum", params[2]);
				messob.put("endNum", params[3]);
				json.put("message", messob);
				// the token is left out of the log
				LogUtils.i("wk", "获取历史模板列表 Json = " + messob.toString());
				String jsonstr = HttpClient.request(context, json.toString());
				LogUtils.i("wk", "获取历史模板列表 Json = " + jsonstr);
				map = new HistoryTemplateResponse(jsonstr).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage()==null?"请求异常":e.getMessage(), null);
		} finally {
			// This logs the status whether the call succeeded, failed or was skipped for lack of
			// network.
			LogUtils.e("wk", "服务器返回状态码 = "+(map!=null?map.get("stats"):"响应为:null"));
		}
		return map;
	}
	@Override
	protected void onPostExecute(HashMap<String, Object> map) {
		deliverResult(map);
	}
	
	protected void deliverResult(HashMap<String, Object> map) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		int what;
		if(map == null){
			what = 1;
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			what = (Integer) map.get("stats");
			data.put("resultDec", map.get("message"));
			// count and historyTemList are passed on only on status 0. When the count was "0",
			// historyTemList is null in the data map.
			if(what==0){
				data.put("count", map.get("count"));
				data.put("historyTemList", map.get("historyTemList"));
			}
		}
		Message m = handler.obtainMessage();
		m.what = what;
		m.obj = data;
		handler.sendMessage(m);
	}
}
