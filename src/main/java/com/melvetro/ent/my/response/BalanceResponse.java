/*
 * Reads balance, st and companyname as strings and returns them with the inherited status and
 * message; balance is not parsed as a number.
 */
package com.melvetro.ent.my.response;

import com.melvetro.ent.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class BalanceResponse extends BaseResponse
{
	public BalanceResponse(String response) throws JSONException
	{
		super(response);
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException
	{
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		// Each of the three getString calls throws JSONException if its key is absent, so the
		// reply must contain all three.
		String balance = json.getString("balance");
		result.put("balance", balance);
		
		String st = json.getString("st");
		result.put("st", st);
		
		//爲null时返回的是字符串null
		String companyname = json.getString("companyname");
		result.put("companyname", companyname);
		
		return result;
	}
}
