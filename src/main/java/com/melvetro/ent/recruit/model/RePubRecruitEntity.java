/*
 * Holds one recruitment posting as the server returns it for republishing. RePubRecruitResponse
 * fills every field with a String taken from the matching lowercase JSON key, for example
 * advertiseTitle from "advertisetitle", and puts the entity in its map under "RePubRecruitEntity".
 * The class does no parsing or checking, so counts, salary and times stay in the text form the
 * server sent, and any field never set stays null.
 */
package com.melvetro.ent.recruit.model;

public class RePubRecruitEntity {
	private String id;
	private String advertiseTitle;// 标题
	/**
	 * Kept as text, not a number, so a value such as "5" is stored as it arrived and nothing here
	 * checks that it is numeric.
	 */
	private String numbers;// 招聘人数
	private String salary;// 薪水信息
	private String timeCount;// 兼职时长
	private String interviewT1ToT2;// 面试时间
	private String advertisePosition;// 兼职岗位
	/**
	 * Both times are stored exactly as received and never parsed, so anything that compares them
	 * as dates has to parse them first.
	 */
	private String expireTime;// 到期时间
	private String sumariseTime; // 创建时间
	private String positionDescription;// 岗位描述
	private String linkman;// 联系人
	private String telephone;// 联系电话
	private String address;// 联系地址
	private String workArea;// 区域
	private String county;// 县/区

	public void setId(String id) {
		this.id = id;
	}

	public String getAdvertiseTitle() {
		return advertiseTitle;
	}
	public void setAdvertiseTitle(String advertiseTitle) {
		this.advertiseTitle = advertiseTitle;
	}
	public String getSalary() {
		return salary;
	}
	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}
	public String getNumbers() {
		return numbers;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getTimeCount() {
		return timeCount;
	}
	public void setTimeCount(String timeCount) {
		this.timeCount = timeCount;
	}
	public String getAdvertisePosition() {
		return advertisePosition;
	}
	public void setInterviewT1ToT2(String interviewT1ToT2) {
		this.interviewT1ToT2 = interviewT1ToT2;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}
	public String getSumariseTime() {
		return sumariseTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setSumariseTime(String sumariseTime) {
		this.sumariseTime = sumariseTime;
	}

	public String getPositionDescription() {
		return positionDescription;
	}
	public void setPositionDescription(String positionDescription) {
		this.positionDescription = positionDescription;
	}
	public String getLinkman() {
		return linkman;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getWorkArea() {
		return workArea;
	}
	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}
	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}
}
