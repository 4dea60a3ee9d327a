/*
 * One row of a recruitment list, built by two parsers. HistoryTemplateResponse sets only id and
 * title and sets type to 0. MyRecruitListResponse sets id, title, position, creation time, expiry
 * time and applicant count, and leaves type untouched. Text fields that a parser does not set stay
 * null.
 */
package com.melvetro.ent.recruit.model;

public class RecruitHistoryItem {
	private String id;
	private String advertiseTitle;// 标题
	private String advertisePosition;// 兼职岗位
	private String expireTime;// 到期时间
	private String sumariseTime; // 创建时间
	/**
	 * Applicant count, kept as the server's text (for example "12") and never converted to a
	 * number.
	 */
	private String sumApply; // 申请人数
	private String note;
	private String label;
	private String category;
	private String region;
	/**
	 * Because this is a primitive int, an item whose type is never set reads 0, the same value
	 * HistoryTemplateResponse sets on purpose.
	 */
	private int type;

	public String getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdvertiseTitle() {
		return advertiseTitle;
	}

	public void setAdvertiseTitle(String advertiseTitle) {
		this.advertiseTitle = advertiseTitle;
	}

	public String getAdvertisePosition() {
		return advertisePosition;
	}

	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getSumApply() {
		return sumApply;
	}

	public void setSumApply(String sumApply) {
		this.sumApply = sumApply;
	}

	public String getSumariseTime() {
		return sumariseTime;
	}

	public void setSumariseTime(String sumariseTime) {
		this.sumariseTime = sumariseTime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getType() {
		return type;
	}


}
