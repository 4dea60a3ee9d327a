/*
 * Holds one part-time job posting as a plain mutable bean. Each private field has a matching
 * getter and setter that store and return the value as given, with no validation or derived state.
 * Most values, including dates, pay, head count and coordinates, are kept as strings exactly as
 * supplied. The creation and deadline times are longs, and the click count, rating and marketing
 * flag are ints. Any parsing or formatting of these values happens wherever an instance is filled
 * in or read.
 */
package com.melvetro.ent.model;

public class PartTimeJob {
	/**
	 * Two separate identifiers exist, partTimeId and idFromNet, and no setter links them, so each
	 * must be set on its own.
	 */
	private String partTimeId;		//小蜜蜂兼职ID
	private String companyName;		//公司名称
	private String idFromNet;		//兼职ID
	/**
	 * Held as a long, unlike the other time fields, which are strings, so it reads 0 until set;
	 * this class does not fix its unit.
	 */
	private long createTime;		//创建时间
	private String companyDescription;	//公司简介
	private String advertisetitle;		//招聘标题
	private String salary;				//薪资
	private String workArea;			//工作地点
	private String workTime;			//上班时间
	/**
	 * hits and avgStars are ints that default to 0, so an instance never filled in reads as zero
	 * clicks and zero rating rather than as missing.
	 */
	private int hits;					// 点击数
	private String advertisePosition;	//职位说明
	private String picUrl ;				//图片地址   (从网络上获取的图片地址)
	private String companyId ;			//公司ID
	private String workDate;			//日期
	private String sumarisetime;		//报名时间
	private String interviewStart;		//面试开始时间
	private String interviewEnd;		//面试结束时间
	private String address;				//公司地址
	private int avgStars;				//兼职平均评分
	private String linkMan;				//联系人
	private String recruitPhone;		//联系方式
	private String expiretime;			//结束时间
	private String positionDescription;	//职位描述
	private String logoPicUrl;			//logo图片URL
	/**
	 * Stored as a string although it holds a count, so a reader that needs to compare it as a
	 * number must parse it first.
	 */
	private String county;				//聘用人数
	private String timeCount;			//工作时长
	/**
	 * Both coordinates start as the string "-1" rather than null, so an object never given a
	 * location still returns "-1" from getLocationX and getLocationY. Code that checks for a
	 * location has to compare against that value, and passing null to the setter replaces the
	 * default with null.
	 */
	private String locationX = "-1";	//经度
	private String locationY = "-1";	//纬度
	/**
	 * An int flag that defaults to 0; the class does not limit it to 0 or 1.
	 */
	private int isMarketing;			//是否是营销
	/**
	 * Like createTime, a long that defaults to 0, whereas expiretime and sumarisetime are strings.
	 */
	private long deadlineTime;			//最后报名时间
	
	public String getAddress() {
		return address;
	}
	public String getAdvertisePosition() {
		return advertisePosition;
	}
	public String getAdvertisetitle() {
		return advertisetitle;
	}
	public int getAvgStars() {
		return avgStars;
	}
	public String getCompanyDescription() {
		return companyDescription;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCounty() {
		return county;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getDeadlineTime() {
		return deadlineTime;
	}
	public String getExpiretime() {
		return expiretime;
	}
	public int getHits() {
		return hits;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getInterviewEnd() {
		return interviewEnd;
	}
	public String getInterviewStart() {
		return interviewStart;
	}
	public int getIsMarketing() {
		return isMarketing;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public String getLocationX() {
		return locationX;
	}
	public String getLocationY() {
		return locationY;
	}
	public String getLogoPicUrl() {
		return logoPicUrl;
	}
	public String getPartTimeId() {
		return partTimeId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public String getPositionDescription() {
		return positionDescription;
	}
	public String getRecruitPhone() {
		return recruitPhone;
	}
	public String getSalary() {
		return salary;
	}
	public String getSumarisetime() {
		return sumarisetime;
	}
	public String getTimeCount() {
		return timeCount;
	}
	public String getWorkArea() {
		return workArea;
	}
	public String getWorkDate() {
		return workDate;
	}
	public String getWorkTime() {
		return workTime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}
	public void setAdvertisetitle(String advertisetitle) {
		this.advertisetitle = advertisetitle;
	}
	public void setAvgStars(int avgStars) {
		this.avgStars = avgStars;
	}
	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDeadlineTime(long deadlineTime) {
		this.deadlineTime = deadlineTime;
	}
	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}
	public void setHits(int hits) {
		this.hits = hits;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setInterviewEnd(String interviewEnd) {
		this.interviewEnd = interviewEnd;
	}
	public void setInterviewStart(String interviewStart) {
		this.interviewStart = interviewStart;
	}
	public void setIsMarketing(int isMarketing) {
		this.isMarketing = isMarketing;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	/**
	 * Accepts any string, including null or a non-numeric value; nothing here parses it.
	 */
	public void setLocationX(String locationX) {
		this.locationX = locationX;
	}
	public void setLocationY(String locationY) {
		this.locationY = locationY;
	}
	public void setLogoPicUrl(String logoPicUrl) {
		this.logoPicUrl = logoPicUrl;
	}
	public void setPartTimeId(String partTimeId) {
		this.partTimeId = partTimeId;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPositionDescription(String positionDescription) {
		this.positionDescription = positionDescription;
	}
	public void setRecruitPhone(String recruitPhone) {
		this.recruitPhone = recruitPhone;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public void setSumarisetime(String sumarisetime) {
		this.sumarisetime = sumarisetime;
	}
	public void setTimeCount(String timeCount) {
		this.timeCount = timeCount;
	}
	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
}
