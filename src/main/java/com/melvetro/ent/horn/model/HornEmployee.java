/*
 * Holds the data for one employee row in the gather list. HornEmployeeParser fills it and
 * GatherHornAdapter reads it. state drives selection: the adapter draws it and the click listeners
 * flip it between 0 and 1. The parser never sets state, so an int field's default of 0 leaves a
 * freshly parsed employee unselected.
 */
package com.melvetro.ent.horn.model;

public class HornEmployee {
	/**
	 * openId and resumeId come from the "openid" and "resumeid" keys of each server entry.
	 */
	private String openId;
	private String resumeId;
	private int state;// 1代表已选中，0为未选中
	/**
	 * avatar is the image reference that GatherHornAdapter hands to ImageUtils.loadImage.
	 */
	private String avatar;
	private String name;
	private String interest;
	private String phone;
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;

	public String getExtra4() {
		return extra4;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setExtra4(String extra4) {
		this.extra4 = extra4;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public int getState() {
		return state;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExtra1() {
		return extra1;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

}
