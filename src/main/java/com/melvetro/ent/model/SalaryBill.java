/*
 * Carries one pay record for a worker on a job as a plain bean whose getters and setters store and
 * return values unchanged. Pay amounts are floats, while status, dates and marks are strings, so
 * any numeric or date handling is left to the code that reads them.
 */
package com.melvetro.ent.model;

public class SalaryBill {
	private String idFromNet;		//网络ID
	private String jobId;			//兼职或招聘职位ID
	private String advertisetitle;	//标题
	private String advertisePosition;	//职位说明
	private float salary;			//工作薪资
	private String workerName;		//用户名
	private String workerLogo;		//用户头像URL
	private String companyId ;		//公司ID
	/**
	 * Kept as a String although the listed states are numbers, so matching a state means comparing
	 * strings such as "-1", not ints.
	 */
	private String status;			//兼职状态: -2-未录用 -1-未确认 1-确认录用 2-假期结束
	private String expiretime;		//工作日期
	private String openId;			//用户openId
	/**
	 * Set independently of salary; nothing here computes it from salary or from any other field.
	 */
	private float sumsalary ;		//总薪资
	private String ctime;			//时间
	private String sumarisetime;	//招聘汇总时间
	private String logoUrl;			//商家logo
	private String marks;			//评论分数
	private String stime;			//录用时间
	
	public String getAdvertisePosition() {
		return advertisePosition;
	}
	public String getAdvertisetitle() {
		return advertisetitle;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCtime() {
		return ctime;
	}
	public String getExpiretime() {
		return expiretime;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	/**
	 * Reads isOhter, which is declared at the bottom of the class. Java lets a method use a field
	 * declared later in the class body, so this compiles and returns 0 until setIsOhter is called.
	 */
	public int getIsOhter() {
		return isOhter;
	}
	public String getJobId() {
		return jobId;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getMarks() {
		return marks;
	}
	public String getOpenId() {
		return openId;
	}
	public float getSalary() {
		return salary;
	}
	public String getStatus() {
		return status;
	}
	public String getStime() {
		return stime;
	}
	public String getSumarisetime() {
		return sumarisetime;
	}
	public float getSumsalary() {
		return sumsalary;
	}
	public String getWorkerLogo() {
		return workerLogo;
	}
	public String getWorkerName() {
		return workerName;
	}
	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}
	public void setAdvertisetitle(String advertisetitle) {
		this.advertisetitle = advertisetitle;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setIsOhter(int isOhter) {
		this.isOhter = isOhter;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setMarks(String marks) {
		this.marks = marks;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setSalary(float salary) {
		this.salary = salary;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setSumarisetime(String sumarisetime) {
		this.sumarisetime = sumarisetime;
	}
	public void setSumsalary(float sumsalary) {
		this.sumsalary = sumsalary;
	}
	public void setWorkerLogo(String workerLogo) {
		this.workerLogo = workerLogo;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	/**
	 * Defaults to 0, so a bill that never passes through setIsOhter reads as not of the kind
	 * marked 1.
	 */
	private int isOhter;			//招聘or兼职（1是兼职）
}
