/*
 * Reads a single recruitment posting from the top level of the reply into a RePubRecruitEntity.
 * The entity goes into the map next to status and message. No list or count is involved, because
 * the reply describes exactly one posting.
 */
package com.melvetro.ent.recruit.response;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.ent.recruit.model.RePubRecruitEntity;
import com.melvetro.ent.response.BaseResponse;

public class RePubRecruitResponse extends BaseResponse {

	public RePubRecruitResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);

		// All fifteen keys are read with getString at the top level, not under "root". A missing
		// key throws JSONException and no entity is built. On Android, a numeric value such as 150
		// comes back as "150".
		String id = json.getString("id");
		String advertiseTitle = json.getString("advertisetitle");
		String numbers = json.getString("numbers");
		String salary = json.getString("salary");
		String timeCount = json.getString("timecount");// 兼职时长
		String interviewT1ToT2 = json.getString("interviewt1tot2");// 面试时间
		String expireTime = json.getString("expiretime");// 到期时间
		String advertisePosition = json.getString("advertiseposition");// 兼职岗位
		String sumariseTime = json.getString("sumarisetime");

		String positionDescription = json.getString("positiondescription");// 岗位描述
		String linkman = json.getString("linkman");// 联系人
		String telephone = json.getString("telephone");// 联系电话
		String address = json.getString("address");// 联系地址
		String workArea = json.getString("workarea");// 区域
		String county = json.getString("county");// 县/区
		RePubRecruitEntity recruitEntity = new RePubRecruitEntity();
		recruitEntity.setId(id);
		recruitEntity.setAdvertiseTitle(advertiseTitle);recruitEntity.setNumbers(numbers);
		recruitEntity.setSalary(salary);
		recruitEntity.setTimeCount(timeCount);recruitEntity.setInterviewT1ToT2(interviewT1ToT2);
		recruitEntity.setExpireTime(expireTime);recruitEntity.setAdvertisePosition(advertisePosition);
		recruitEntity.setSumariseTime(sumariseTime);
		recruitEntity.setPositionDescription(positionDescription);recruitEntity.setLinkman(linkman);
		recruitEntity.setTelephone(telephone);recruitEntity.setAddress(address);
		recruitEntity.setWorkArea(workArea);recruitEntity.setCounty(county);

		// The key is the class name, so callers look up "RePubRecruitEntity" and cast the value to
		// that type.
		map.put("RePubRecruitEntity", recruitEntity);

		return map;
	}
}
