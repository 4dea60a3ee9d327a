/*
 * Turns a server reply into a map with stats, message and count, plus an addressList of Address
 * objects when there are results, all read from the inherited json field.
 */
package com.melvetro.ent.company.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.ent.company.model.Address;
import com.melvetro.ent.response.BaseResponse;


public class AddressListRequest extends BaseResponse {
	
	public AddressListRequest(String message) throws JSONException {
		super(message);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		
		String count = json.getString("count");

        // An empty or non-digit count becomes "0", so "abc" yields count "0" and no list is read.
        // The count stays a String in the map.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            count = "0";
        }

		map.put("count", count);
		
		if (Integer.parseInt(count) > 0) {

			JSONArray array = json.getJSONArray("root");
			
			// addressList is only put when count is above zero and root has entries, so readers
			// must allow it to be absent.
			if (array != null && array.length() > 0) {

				ArrayList<Address> addressInfo = new ArrayList<Address>();

				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					
					String province = object.getString("province");
					String city = object.getString("city");
					// The county is read from the "cunty" key of each entry.
					String county = object.getString("cunty");
					
					Address address = new Address();
					
					address.setProvince(province);
					address.setCity(city);
					address.setCounty(county);
					
					addressInfo.add(address);
				}
				
				map.put("addressList", addressInfo);
			}
		}
		
		return map;
	}
}
