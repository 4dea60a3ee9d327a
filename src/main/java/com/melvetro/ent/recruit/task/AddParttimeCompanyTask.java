/*
 * Publishes a part-time job posting. doInBackground packs 22 string arguments into an
 * addparttimecompany request made of a token and a message object, posts it, and parses the reply
 * into a map. onPostExecute then passes that map to deliver on the main thread. deliver reduces it
 * to a status code in Message.what and a small map in Message.obj for the caller's Handler. A null
 * map from request, whether from no connection or any caught exception, is reported as status 1
 * with the network-not-active text.
 */
package com.melvetro.ent.recruit.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.recruit.response.PartTimeIdResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class AddParttimeCompanyTask extends AsyncTask<Object, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public AddParttimeCompanyTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// The varargs array itself is cast, so callers must pass a String[] as the single array
		// rather than loose arguments, which would arrive as an Object[].
		return request((String[])params);
	}


	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		 deliver(result);
	}

	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> result = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JsonRequest request = JsonRequest.create("addparttimecompany"); // 1.创建请求
				request.put("token", params[0]);// 2.封装数据
				JSONObject message = new JSONObject();
				// params must hold at least 22 entries in exactly this order, with the token at
				// index 0. A shorter array throws inside the try, is caught, and ends as a null
				// result.
				message.put("companyid", params[1]);
				message.put("companyname", params[2]);
				message.put("copenid", params[3]);
				message.put("advertisetitle", params[4]);
				message.put("numbers", params[5]);
				message.put("salary", params[6]);
				message.put("timecount", params[7]);
				message.put("advertiseposition", params[8]);
				message.put("sumarisetime", params[9]);
				message.put("positiondescription", params[10]);
				message.put("startterm", params[11]);
				message.put("endterm", params[12]);
				message.put("limittime", params[13]);
				message.put("linkman", params[14]);
				message.put("telephone", params[15]);
				message.put("address", params[16]);
				message.put("workarea", params[17]);
				message.put("locationx", params[18]);
				message.put("locationy", params[19]);
				message.put("expiretime", params[20]);
				message.put("county", params[21]);
				
				request.put("message", message);
				
				LogUtils.i("wk", "发布兼职请求 Json = " + message.toString());
				
				// 3.发送请求_获取响应
				String json = com.melvetro.ent.base.HttpClient.post(context, request.toString());

				LogUtils.i("wk", "发布兼职返回 Json = " + json);
				
				// 4.解析返回_返回解析数据
				result = new PartTimeIdResponse(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage() , null);
		}finally{
			LogUtils.e("wk", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}
	
	protected void deliver(HashMap<String, Object> result){
		int stats;
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(result == null){
			stats = 1;
			map.put("resultDec",context.getString(R.string.toast_net_is_not_active));
		} else {
			// The reply's stats value becomes Message.what unchanged. parttimeid is copied for
			// every status, not only for status 0.
			stats = (Integer) result.get("stats");
			map.put("resultDec", result.get("message"));// 提示信息
			map.put("parttimeid", result.get("parttimeid"));
		}
		
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = map;
		handler.sendMessage(msg);
	}
}
