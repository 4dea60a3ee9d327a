/*
 * Fetches a page of a company's part-time postings. request sends getParttimeCompany with a token,
 * a company id, a type and a startNum/endNum range, then parses the reply with
 * MyRecruitListResponse. deliver forwards the status as Message.what. Only when that status is 0
 * does it add the recruit list and the total count to the map in Message.obj.
 */
package com.melvetro.ent.recruit.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.recruit.response.MyRecruitListResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class ParttimeCompanyTask extends AsyncTask<Object, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public ParttimeCompanyTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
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
				JsonRequest request = JsonRequest.create("getParttimeCompany"); // 1.创建请求
				
				request.put("token", params[0]);// 2.封装数据
				JSONObject message = new JSONObject();
				message.put("companyid", params[1]);
				message.put("type", params[2]);
				// This code does no checking of the range, so values such as "0" and "10" are sent
				// exactly as given.
				message.put("startNum", params[3]);
				message.put("endNum", params[4]);
				request.put("message", message);
				
				LogUtils.i("wk", "获取兼职管理列表请求(Type=" + params[2] + ") Json = " + message.toString());
				
				// 3.发送请求_获取响应
				String json = com.melvetro.ent.base.HttpClient.post(context, request.toString());

				LogUtils.i("wk", "获取兼职管理列表返回(Type=" + params[2] + ") Json = " + json);
				
				// 4.解析返回_返回解析数据
				result = new MyRecruitListResponse(json).toMap();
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
			// A missing parsed reply, from no connection or a caught exception, is reported as
			// status 1 with the network-not-active string and no list.
			stats = 1;
			map.put("resultDec",context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) result.get("stats");
			map.put("resultDec", result.get("message"));// 提示信息
			// Handlers should read myRecruitList and count only when msg.what is 0. For any other
			// status the map carries resultDec alone.
			if(stats == 0){
				map.put("myRecruitList", result.get("myRecruitList"));
				map.put("count", result.get("count"));
			}
		}
		
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = map;
		handler.sendMessage(msg);
	}
}
