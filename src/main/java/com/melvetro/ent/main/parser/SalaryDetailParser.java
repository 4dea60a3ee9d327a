/*
 * Turns a payslip detail reply into a map with stats, message, the count text and, when count is
 * positive and list is non-empty, an ArrayList of SalaryDetail under salaryDetailList plus the
 * float grand total under totalSumSalary. Each list object becomes one SalaryDetail whose items
 * start with a type 0 basic item built from items and salary, followed by type 1 items from a
 * nested mysalrayOthers object. Each detail's sum is its basic amount plus its other amounts, and
 * the grand total adds those sums across details.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.model.SalaryDetail;
import com.melvetro.ent.model.SalaryItem;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工工资条详情json解析器（存储在map中）
 *
 */
public class SalaryDetailParser extends BaseResponse{

	public SalaryDetailParser(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
 
		map.put("stats", status);
		map.put("message", message);
		
		String count = json.getString("count");
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			//转化为0
			count = "0";
		}
		map.put("count", count);
		
		if (Integer.parseInt(count) > 0) {
			JSONArray root = json.getJSONArray("list");
			// Declared outside the array check, yet it is put in the map only when at least one
			// detail was parsed.
			float sumTotal = 0;
			
			if (root != null && root.length() > 0) {
				
				ArrayList<SalaryDetail> salaryDetails = new ArrayList<SalaryDetail>();
				//有工资详情
				for (int i = 0; i < root.length(); i++) {
					JSONObject jsonObject = root.getJSONObject(i);
					String salaryDetailId = jsonObject.getString("id");
					String sureTime = jsonObject.getString("stime");
					// A missing or non-integer st leaves the status at -1; the same value is used
					// for the basic item and for the detail.
					int stats = -1 ;
					try {
						stats = jsonObject.getInt("st");
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					ArrayList<SalaryItem> salaryItems = new ArrayList<SalaryItem>();
					float tempTotal = 0;
					
					//一个基本的工资项目
					SalaryItem baseSalaryItem = new SalaryItem();
					String basicItems =  jsonObject.getString("items");
					String basicSalary =  jsonObject.getString("salary");
					
					// An unparseable basic salary counts as 0 in both the item and the detail
					// total.
					float basicSalaryFloat = 0;
					try {
						basicSalaryFloat = Float.parseFloat(basicSalary);
					} catch (Exception e) {
						e.printStackTrace();
					}
					baseSalaryItem.setIdFromNet(salaryDetailId);//id
					baseSalaryItem.setItemTitle(basicItems);//项目名称
					baseSalaryItem.setItemValue(basicSalaryFloat);//项目内容
					baseSalaryItem.setStatus(stats);//状态
					baseSalaryItem.setType(0);//类型（0，基本工资；1，其他工资项目；）
					tempTotal = tempTotal + basicSalaryFloat ;
					
					//添加一个基本的工资项
					salaryItems.add(baseSalaryItem);
					
					String salaryOthers =  jsonObject.getString("mysalrayOthers");
					// An empty string means there are no other items; any other value is read as
					// an object and used only when its stats equals success and it has a non-null
					// root.
					if (!salaryOthers.equals("")) {
						JSONObject jsonObjectSalaryOthers = jsonObject.getJSONObject("mysalrayOthers");
						if (!jsonObjectSalaryOthers.isNull("stats") && "success".equals(jsonObjectSalaryOthers.get("stats"))) {
							if (!jsonObjectSalaryOthers.isNull("root") && !jsonObjectSalaryOthers.equals("") ) {
								
								JSONArray jsonArraySalaryOthers = jsonObjectSalaryOthers.getJSONArray("root");
								if (jsonArraySalaryOthers != null && jsonArraySalaryOthers.length() > 0) {
									
									for (int j = 0; j < jsonArraySalaryOthers.length(); j++) {
										JSONObject otherJsonObject = jsonArraySalaryOthers.getJSONObject(j);
										SalaryItem eachSalaryItem = new SalaryItem();
										//成功获得数据,获取所有数据
										
										int othersStats = -1 ;
										try {
											othersStats = otherJsonObject.getInt("st");
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										String othersItems =  otherJsonObject.getString("items");
										String otherSalarys =  otherJsonObject.getString("othersalary");
										
										float othersSalary = 0;
										try {
											othersSalary = Float.parseFloat(otherSalarys);
										} catch (Exception e) {
											e.printStackTrace();
										}
										eachSalaryItem.setIdFromNet(otherJsonObject.getString("id"));//id
										eachSalaryItem.setItemTitle(othersItems);//项目名称
										eachSalaryItem.setItemValue(othersSalary);//项目内容
										eachSalaryItem.setStatus(othersStats);//状态
										eachSalaryItem.setType(1);//类型（0，基本工资；1，其他工资项目；）
										
										// For basic 3000 and others 200 and x, the detail total
										// becomes 3000, then 3200, then stays 3200, since x parses
										// as 0.
										tempTotal = tempTotal + othersSalary ;
										
										salaryItems.add(eachSalaryItem);
									}
								}
							}
						}
					}

					SalaryDetail salaryDetail = new SalaryDetail();
					salaryDetail.setIdFromNet(salaryDetailId);
					salaryDetail.setSalaryItems(salaryItems);
					salaryDetail.setStatus(stats);
					salaryDetail.setSumSalary(tempTotal);
					salaryDetail.setSureTime(sureTime);
					
					salaryDetails.add(salaryDetail);
					// Adds this detail's total, so two details of 3200 and 1800 leave 5000.
					sumTotal = sumTotal + tempTotal ;
					
				}
				
				map.put("salaryDetailList", salaryDetails);
				map.put("totalSumSalary", sumTotal);//总工资
			}
		}
		return map;
	}

}
