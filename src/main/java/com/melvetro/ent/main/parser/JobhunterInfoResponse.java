/*
 * Turns a job-seeker info reply into a map holding the inherited status and message and, on
 * success, the job seeker and work-experience list that Tools.parseAJobhunterJsonObject extracts
 * from the userInfo object.
 */
package com.melvetro.ent.main.parser;

import com.melvetro.ent.model.Jobhunter;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JobhunterInfoResponse extends BaseResponse {

	public JobhunterInfoResponse(String json) throws JSONException {
		super(json);
		
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map =  new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		// Any non-zero status skips userInfo, so callers see only stats and message.
		if(status == 0){
			JSONObject userInfo = json.getJSONObject("userInfo");
			HashMap<String, Object> mapFromUserinfo = Tools.parseAJobhunterJsonObject(userInfo);
			map.put("jobhunter", (Jobhunter) mapFromUserinfo.get("userInfo"));
            map.put("jobExpList", (ArrayList<?>) mapFromUserinfo.get("jobExpList"));
		}
		return map;
	}

}
