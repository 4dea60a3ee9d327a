/*
 * Holds one line of a pay bill: an item title, its amount, a numeric type code and a numeric
 * status code, each stored and returned unchanged.
 */
package com.melvetro.ent.model;

public class SalaryItem {
	private String idFromNet;	//子账单ID
	private String itemTitle;	//账单项目
	/**
	 * type and status both default to 0 until set; 0 is one of the listed status codes but not one
	 * of the listed type codes.
	 */
	private int type;			//类型：1-工资(底薪+补贴) 2-转账(+) 3-手续费(-)
	private float itemValue;	//项目金额
	private int status;			//状态：-2-未录用 -1-未确认 0-不参加 1-正常 2-确认转账
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getItemTitle() {
		return itemTitle;
	}
	public float getItemValue() {
		return itemValue;
	}
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	public void setItemValue(float itemValue) {
		this.itemValue = itemValue;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
}
