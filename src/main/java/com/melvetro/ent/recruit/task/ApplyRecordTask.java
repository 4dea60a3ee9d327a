/*
 * Loads the applicants for one part-time job on a background thread and reports them to a Handler.
 * doInBackground builds a "getApplyRecord" request from five positional string params, sends it
 * through HttpClient and parses the reply with MyOnHandleResponse. onPostExecute runs on the UI
 * thread and hands the map to deliverResult, which posts exactly one Message. The only state is
 * the Context and Handler passed to the constructor.
 */
package com.melvetro.ent.recruit.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.recruit.response.MyOnHandleResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class ApplyRecordTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	public ApplyRecordTask(Context context,Handler hand){
		this.context = context;
		handler = hand;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		// map stays null unless parsing finishes. No network, a request that throws and a parse
		// error all return null, and deliverResult reports null as what 1.
		HashMap<String, Object> map = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest json = JsonRequest.create("getApplyRecord");
				// params must be in this order: token, parttimeid, isagree, startNum, endNum. With
				// only four params, params[4] throws ArrayIndexOutOfBoundsException, which is
				// caught below, so the handler just receives what 1.
				json.put("token", params[0]);
				JSONObject messob = new JSONObject();
				messob.put("parttimeid", params[1]);
				messob.put("isagree", params[2]);
				messob.put("startNum", params[3]);
				messob.put("endNum", params[4]);
				json.put("message", messob);
				// the token is left out of the log
				LogUtils.v("wk", "获取待处理列表请求(Type="+params[2]+") Json = " + messob.toString());
				String jsonstr = HttpClient.request(context, json.toString());
				LogUtils.v("wk", "获取待处理列表返回(Type="+params[2]+") Json = " + jsonstr);
				map = new MyOnHandleResponse(jsonstr).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage()==null?"请求异常":e.getMessage(), null);
		} finally {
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
			// what carries the server status. A status of 1 reaches the handler with the same what
			// as a missing response, and only resultDec tells them apart.
			what = (Integer) map.get("stats");
			data.put("resultDec", map.get("message"));
			// The list and count are copied only on status 0. With count "0" the response holds no
			// list, so myOnHandleList is put as null.
			if(what==0){
				data.put("myOnHandleList", map.get("myOnHandleList"));
				data.put("count", map.get("count"));
			}
		}
		Message m = handler.obtainMessage();
		m.what = what;
		m.obj = data;
		handler.sendMessage(m);
	}
}
