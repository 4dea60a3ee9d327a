/*
 * Groups a bill's total, status, confirmation time and list of item rows into one bean. The total
 * is set separately and is not summed from the items here.
 */
package com.melvetro.ent.model;

import java.util.ArrayList;

public class SalaryDetail {
	private String idFromNet;					//账单ID
	private float sumSalary;					//总薪资
	private int status;							//状态
	private String sureTime;					//确认时间
	private ArrayList<SalaryItem> salaryItems;	//项目明细

	public String getIdFromNet() {
		return idFromNet;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this object's items; it is
	 * null until setSalaryItems is called.
	 */
	public ArrayList<SalaryItem> getSalaryItems() {
		return salaryItems;
	}
	public int getStatus() {
		return status;
	}
	public float getSumSalary() {
		return sumSalary;
	}
	public String getSureTime() {
		return sureTime;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setSalaryItems(ArrayList<SalaryItem> salaryItems) {
		this.salaryItems = salaryItems;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSumSalary(float sumSalary) {
		this.sumSalary = sumSalary;
	}
	public void setSureTime(String sureTime) {
		this.sureTime = sureTime;
	}
}
