/*
 * Turns a notice-list reply into a map: stats and message from the base response, the count text,
 * and, when count is positive and list is non-empty, an ArrayList of NoticeEntity under
 * noticeList.
 */
package com.melvetro.ent.main.parser;

import com.melvetro.ent.main.entity.NoticeEntity;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告列表解析器（存储在map中）
 *
 */
public class NoticeListParser extends BaseResponse{

	public NoticeListParser(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
 
		map.put("stats", status);
		map.put("message", message);
		
		// count must hold a decimal integer, since parseInt below throws NumberFormatException on
		// anything else, including an empty value.
		String count = json.getString("count");
		
		map.put("count", count);
		if (Integer.parseInt(count) > 0) {
			JSONArray root = json.getJSONArray("list");
			
			if (root != null && root.length() > 0) {
				ArrayList<NoticeEntity> noticeEntities = new ArrayList<NoticeEntity>();
				//有公告列表数据
				for (int i = 0; i < root.length(); i++) {
					// Each getString or getInt throws JSONException when its key is missing, so
					// one incomplete notice fails the whole parse.
					JSONObject jsonObject = root.getJSONObject(i);
					String id = jsonObject.getString("id");
					String picUrl = jsonObject.getString("picurl");
					String url = jsonObject.getString("url");
					int type = jsonObject.getInt("type");
					
					NoticeEntity noticeEntity = new NoticeEntity();
					noticeEntity.setId(id);
					noticeEntity.setPicUrl(picUrl);
					noticeEntity.setUrl(url);
					noticeEntity.setType(type);
					
					noticeEntities.add(noticeEntity);
				}
				map.put("noticeList", noticeEntities);
			}
		}
		return map;
	}

}
